/*
 * Drives PermissionUtils against a plain Robolectric activity whose shadows decide which
 * permissions are held and whether the system would show a rationale. One shared callback records
 * every route as a string in calls, so each test asserts the whole ordered sequence of routes at
 * once. The tests cover checking one or several permissions, routing request results, and the
 * helper that either runs a success callback at once or issues a request with a given request
 * code.
 */
package com.valmeren.zyqp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The routing that the splash, main, profile and shop screens rest on: held permissions go to
 * onHasPermission, a refused one to "turned down" when the system would show a reason, else to
 * "turned down, don't ask" (where the screens request or send the user to the settings).
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilsTest {

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private Activity activity;
    /**
     * JUnit makes a new test instance per test, so each test starts with an empty list.
     */
    private final List<String> calls = new ArrayList<>();
    private final PermissionUtils.PermissionCheckCallBack callBack = new PermissionUtils.PermissionCheckCallBack() {
        @Override
        public void onHasPermission() {
            calls.add("has");
        }

        @Override
        public void onUserHasAlreadyTurnedDown(String... permission) {
            // String.join turns the varargs into "a,b", so the expected strings show both which
            // permissions were passed and their order.
            calls.add("down " + String.join(",", permission));
        }

        @Override
        public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
            calls.add("dontAsk " + String.join(",", permission));
        }
    };

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume before permissions are
        // checked or requested on it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void checksRouteByWhatIsHeldAndWhetherTheSystemWouldExplain() {
        // Both permissions are refused and neither has a rationale, so the first check reports
        // both as "don't ask".
        shadowOf(activity.getApplication()).denyPermissions(CAMERA, STORAGE);
        PermissionUtils.checkMorePermissions(activity, new String[]{CAMERA, STORAGE}, callBack);
        // A rationale is set for STORAGE alone, yet the second check reports both permissions as
        // "turned down". One explainable refusal moves the whole refused group to that route.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        PermissionUtils.checkMorePermissions(activity, new String[]{CAMERA, STORAGE}, callBack);
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        // Once CAMERA is granted, a single check goes straight to onHasPermission.
        PermissionUtils.checkPermission(activity, CAMERA, callBack);

        assertEquals("[dontAsk " + CAMERA + "," + STORAGE + ", down " + CAMERA + "," + STORAGE + ", has]",
                calls.toString());
    }

    @Test
    public void answersRouteGrantedAndDenied() {
        // One permission with its grant results. Granted routes to "has". Denied with no rationale
        // routes to "don't ask". Denied once a rationale is set, in the call after next, routes to
        // "turned down".
        PermissionUtils.onRequestPermissionResult(activity, CAMERA, new int[]{PackageManager.PERMISSION_GRANTED}, callBack);
        PermissionUtils.onRequestPermissionResult(activity, CAMERA, new int[]{PackageManager.PERMISSION_DENIED}, callBack);
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        PermissionUtils.onRequestPermissionResult(activity, CAMERA, new int[]{PackageManager.PERMISSION_DENIED}, callBack);

        assertEquals("[has, dontAsk " + CAMERA + ", down " + CAMERA + "]", calls.toString());
        // Success only when every entry is PERMISSION_GRANTED. A single denied entry makes it
        // false.
        assertTrue(PermissionUtils.isPermissionRequestSuccess(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED}));
        assertFalse(PermissionUtils.isPermissionRequestSuccess(new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}));
        // a request broken off answers with no results
        assertFalse(PermissionUtils.isPermissionRequestSuccess(new int[0]));
    }

    @Test
    public void checkAndRequestRunsAtOnceWhenHeldElseAsks() {
        final int[] ran = {0};
        PermissionUtils.PermissionRequestSuccessCallBack success = () -> ran[0]++;
        shadowOf(activity.getApplication()).denyPermissions(STORAGE);
        // STORAGE is not held, so the callback doesn't run. Instead the activity issues a request
        // carrying code 101, which the shadow records.
        PermissionUtils.checkAndRequestPermission(activity, STORAGE, 101, success);
        assertEquals(0, ran[0]);
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // Now that STORAGE is held, the same call runs the callback at once, so the counter goes
        // from 0 to 1.
        PermissionUtils.checkAndRequestPermission(activity, STORAGE, 101, success);
        assertEquals(1, ran[0]);
    }
}
