/*
 * Checks under Robolectric that the app runs with its own package and a non-empty app name. It
 * then reads every static String field of Constants by reflection and requires each one to be
 * non-null and free of the text "null", which is what Java string concatenation writes for a null
 * piece.
 */
package cn.mibenor.sdjiwei.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.mibenor.sdjiwei.R;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    @Test
    public void everyEndpointComesOutOfApiConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("cn.mibenor.sdjiwei", app.getPackageName());
        assertFalse(app.getString(R.string.app_name).isEmpty());
        int endpoints = 0;
        for (Field field : Constants.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                field.setAccessible(true);
                String value = (String) field.get(null);
                assertNotNull(field.getName(), value);
                assertFalse(field.getName() + " holds an endpoint missing from ApiConfig", value.contains("null"));
                endpoints++;
            }
        }
        // Pins the number of static String fields in Constants, so adding or removing any such
        // field, endpoint or not, means changing this count.
        assertEquals(25, endpoints);
    }
}
