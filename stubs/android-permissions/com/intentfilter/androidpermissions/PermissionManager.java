// Stand-in for com.intentfilter.androidpermissions.PermissionManager (android-permissions 0.1.x): only the members
// the app calls.
package com.intentfilter.androidpermissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Process;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Checks runtime permissions and asks the user for the missing ones. The listener hears granted
 * once every permission is held, denied as soon as one is refused. Asking needs a FragmentActivity
 * as the context; from any other context a missing permission counts as denied.
 */
public class PermissionManager {

    private static final String FRAGMENT_TAG = "com.intentfilter.androidpermissions.request";
    private static final int REQUEST_CODE = 0x5e5;

    private final Context context;

    private PermissionManager(Context context) {
        this.context = context;
    }

    public static PermissionManager getInstance(Context context) {
        return new PermissionManager(context);
    }

    public void checkPermissions(Collection<String> permissions, PermissionRequestListener listener) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid())
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
        } else if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.listener = listener;
            fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
        } else {
            listener.onPermissionDenied();
        }
    }

    public interface PermissionRequestListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * Headless fragment that asks for the missing permissions and removes itself on the answer.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionRequestListener listener;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || listener == null) {
                // Recreated by the system without its caller: nothing to answer.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || listener == null) {
                return;
            }
            boolean granted = grantResults.length > 0 && grantResults.length == permissions.length;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            PermissionRequestListener answer = listener;
            listener = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (granted) {
                answer.onPermissionGranted();
            } else {
                answer.onPermissionDenied();
            }
        }
    }
}
