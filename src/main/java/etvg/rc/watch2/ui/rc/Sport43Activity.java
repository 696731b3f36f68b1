/*
 * Opened when a sport row is tapped; it sets no layout or behavior.
 */
package etvg.rc.watch2.ui.rc;

import androidx.appcompat.app.AppCompatActivity;

public class Sport43Activity extends AppCompatActivity {
}
