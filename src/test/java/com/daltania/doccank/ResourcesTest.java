/*
 * Verifies under Robolectric that the app's generated resource table resolves and holds the
 * expected values. The single test reflects over every nested class of R, checking that each
 * field's id maps back to its own type and name, and counts them. It then checks the application's
 * label, icon and theme, attributes read from two styles, several configuration values, and that
 * drawables and a raw font can be opened.
 */
package com.daltania.doccank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  @Test
  public void resourcesOfRResolve() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Resources res = app.getResources();
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // R fields are static ints, so reading with a null instance works.
        int id = field.getInt(null);
        String name = field.getName();
        // Style fields use underscores where entry names use dots, so the field
        // Theme_App_SplashScreen is compared against the entry Theme.App.SplashScreen.
        if (type == R.style.class) name = name.replace('_', '.');
        // Builds strings such as "string/app_name" on both sides.
        assertEquals(type.getSimpleName() + "/" + name, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        count++;
      }
    }
    // Counts fields across all nested R classes, so adding or removing any resource changes this
    // total.
    assertEquals(58, count);

    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals("doccank", app.getString(info.labelRes));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);

    // Results come back in the order of the attribute array, so indexes 0, 1 and 2 match
    // colorPrimary, colorPrimaryDark and editTextBackground. A missing attribute yields the
    // default 0 and fails the check.
    TypedArray theme = res.newTheme().obtainStyledAttributes(R.style.AppTheme,
        new int[] {android.R.attr.colorPrimary, android.R.attr.colorPrimaryDark, android.R.attr.editTextBackground});
    assertEquals(res.getColor(R.color.colorPrimary, null), theme.getColor(0, 0));
    assertEquals(res.getColor(R.color.colorPrimaryDark, null), theme.getColor(1, 0));
    assertEquals(R.drawable.rn_edit_text_material, theme.getResourceId(2, 0));
    theme.recycle();
    TypedArray splash = res.newTheme().obtainStyledAttributes(R.style.Theme_App_SplashScreen,
        new int[] {android.R.attr.colorPrimary, android.R.attr.windowBackground, android.R.attr.windowSplashScreenAnimatedIcon});
    assertEquals(res.getColor(R.color.colorPrimary, null), splash.getColor(0, 0));
    // getResourceId returns the referenced resource rather than its resolved value, so this
    // confirms the style points at that exact color.
    assertEquals(R.color.splashscreen_background, splash.getResourceId(1, 0));
    assertEquals(R.drawable.splashscreen_logo, splash.getResourceId(2, 0));
    splash.recycle();

    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("automatic", res.getString(R.string.expo_system_ui_user_interface_style));
    int[] firebase = {R.string.gcm_defaultSenderId, R.string.google_api_key, R.string.google_app_id,
        R.string.google_crash_reporting_api_key, R.string.google_storage_bucket, R.string.project_id};
    for (int id : firebase) assertEquals("", res.getString(id));

    assertNotNull(res.getDrawable(R.drawable.splashscreen_logo, null));
    assertNotNull(res.getDrawable(R.mipmap.ic_launcher_round, null));
    try (InputStream font = res.openRawResource(R.raw.node_modules_expo_vectoricons_build_vendor_reactnativevectoricons_fonts_ionicons)) {
      assertEquals(-1, font.read());
    }
  }
}
