/*
 * A single Robolectric check that the app's resources load: the package name and the app_name
 * string are read through the generated R class, with a plain Application so the app's own startup
 * code does not run.
 */
package com.norvatia.loho;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's job: aapt's R and resource table, read under Robolectric from the manifest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void appResourcesResolveThroughGeneratedR() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.norvatia.loho", context.getPackageName());
        // Succeeds only if R.string.app_name resolves to the app's value in the merged resource
        // table.
        assertEquals("乐活", context.getString(R.string.app_name));
    }
}
