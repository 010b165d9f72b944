/*
 * Open base activity that inherits Dagger's Android injection support for subclasses.
 */
package ge.myvideo.hlsstremreader.feature.main.activities

import dagger.android.support.DaggerAppCompatActivity

open class BaseActivity : DaggerAppCompatActivity()
