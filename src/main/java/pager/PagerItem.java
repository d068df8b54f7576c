/*
 * Holds one pager page's title, the name of the Fragment class to instantiate, and the argument
 * Bundle passed to it.
 */
package pager;

import android.os.Bundle;

public final class PagerItem {

    public final CharSequence title;

    public final String className;

    public final Bundle args;

    public PagerItem(String title, String className, Bundle args) {
        this.title = title;
        this.className = className;
        this.args = args;
    }
}
