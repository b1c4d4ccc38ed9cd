/*
 * Creates every activity the app's manifest declares, calling only create(). Each gets the same
 * extras, an "id" and a one-item "stream_items" list, so screens that read them at creation have
 * data to read. For each BaseActivity subclass the test then checks that the public
 * viewModelFactory field is set, and any public viewModel field too.
 */
package com.britetro.aromatv;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.britetro.aromatv.data.model.VodItem;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import base.BaseActivity;

/** The app starts from the manifest and every activity it declares is created with its injected view model. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void everyActivityOfTheManifestGetsItsViewModelThroughTheGraph() throws Exception {
        QuickPlayerApp app = (QuickPlayerApp) RuntimeEnvironment.getApplication();
        assertSame(app, QuickPlayerApp.instance);
        ArrayList<VodItem> items = new ArrayList<>();
        items.add(new VodItem(Uri.parse("http://127.0.0.1:9/1.wav"), "One", "1"));
        // new Intent(extras) gives each activity its own copy, so setting the class for one never
        // touches the others.
        Intent extras = new Intent().putExtra("id", "1").putParcelableArrayListExtra("stream_items", items);
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, new Intent(extras).setClass(app, type)).create().get();
            if (activity instanceof BaseActivity) {
                // getField throws when the field is missing or not public, so such an activity
                // also fails the test.
                assertNotNull(info.name, type.getField("viewModelFactory").get(activity));
                for (Field field : type.getFields()) {
                    if (field.getName().equals("viewModel")) assertNotNull(info.name, field.get(activity));
                }
            }
        }
    }
}
