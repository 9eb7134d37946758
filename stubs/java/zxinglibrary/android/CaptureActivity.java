// Stand-in for the zxing scanner screen (zxinglibrary.android): scanning needs a camera, a device
// that isn't here, so the screen finishes at once, cancelled; entering the code by hand stays the
// working path. Declared in the app's manifest.
package zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
