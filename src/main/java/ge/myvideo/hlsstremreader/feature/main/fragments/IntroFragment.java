/*
 * Shows one page of an intro sequence. newInstance packs a page number and four resource IDs into
 * the argument bundle, and onCreate reads them back into fields. onCreateView then inflates the
 * page layout and binds two images, a title and a description from those IDs.
 */
package ge.myvideo.hlsstremreader.feature.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import ge.myvideo.hlsstremreader.R;

/**
 * A single intro page showing two images, a title and a description.
 */
public class IntroFragment extends Fragment {
    /**
     * The argument key for the page number this fragment represents.
     */
    private static final String PAGE = "page";
    /**
     * Bundle keys for the two image resources and the title and description string resources.
     */
    private static final String LEFTIE = "leftie";
    private static final String RIGHTIE = "rightie";
    private static final String TITLE = "title";
    private static final String DESCRIPTION = "description";

    /**
     * The fragment's page number, which is set to the argument value for {@link #PAGE}.
     */
    private int mPage, mLeftieRes, mRightieRes, mTitleRes,
            mDescriptionRes;

    /**
     * Returns a new instance of this fragment for the given page and resources.
     */
    public static IntroFragment newInstance(int LeftieRes, int RightieRes, int page, int TitleRes, int DescriptionRes) {
        IntroFragment fragment = new IntroFragment();
        // The values go in the argument bundle rather than straight into fields so the framework
        // can restore them when it recreates the fragment.
        Bundle args = new Bundle();
        args.putInt(PAGE, page);
        args.putInt(LEFTIE, LeftieRes);
        args.putInt(RIGHTIE, RightieRes);
        args.putInt(TITLE, TitleRes);
        args.putInt(DESCRIPTION, DescriptionRes);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through this public no-argument constructor, which is why state
     * is passed by arguments.
     */
    public IntroFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the page key is enforced; if any of the other four keys is absent, getInt returns 0
        // for it.
        if (!getArguments().containsKey(PAGE))
            throw new RuntimeException("Fragment must contain a \"" + PAGE + "\" argument!");

        mPage = getArguments().getInt(PAGE);
        mLeftieRes = getArguments().getInt(LEFTIE);
        mRightieRes = getArguments().getInt(RIGHTIE);
        mTitleRes = getArguments().getInt(TITLE);
        mDescriptionRes = getArguments().getInt(DESCRIPTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.intro_fragment_layout_1, container, false);
        ((AppCompatImageView) rootView.findViewById(R.id.leftie)).setImageResource(mLeftieRes);
        ((AppCompatImageView) rootView.findViewById(R.id.rightie)).setImageResource(mRightieRes);
        ((AppCompatTextView) rootView.findViewById(R.id.title)).setText(mTitleRes);
        ((AppCompatTextView) rootView.findViewById(R.id.description)).setText(mDescriptionRes);
        // Stores the page number, boxed as an Integer, as the view's tag, so code holding the view
        // can tell which page it shows.
        rootView.setTag(mPage);
        return rootView;
    }
}
