/*
 * Stand-in for the support library's KeyEventCompat, which the image slider calls and which was
 * removed before support 28.0.0: each method hands on to KeyEvent's own.
 */
package android.support.v4.view;

import android.view.KeyEvent;

public class KeyEventCompat {
    public static boolean hasNoModifiers(KeyEvent event) {
        return event.hasNoModifiers();
    }

    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return event.hasModifiers(modifiers);
    }
}
