/*
 * Declares an Activity subclass with no members of its own.
 */
package etvg.rc.watch2.ui.rc;

import android.app.Activity;

public class LocationFilter extends Activity {
}
