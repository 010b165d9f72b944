/*
 * A Timber debug tree whose tag puts the caller's line number and method name before the default
 * class tag, such as "[L:42] [M:onCreate] [C:MainActivity]".
 */
package ge.myvideo.hlsstremreader.core.misc

import timber.log.Timber

class MvTree : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String {
        return String.format(
            "[L:%s] [M:%s] [C:%s]",
            element.lineNumber,
            element.methodName,
            super.createStackElementTag(element)
        )
    }
}
