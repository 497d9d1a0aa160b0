/*
 * Checks that the manifest metadata the Cast framework reads names a class that can be built with
 * no arguments, and that its CastOptions carry the expected receiver application id. The plain
 * Application keeps the App's own startup from running.
 */
package com.torrivex.app.ui.cast

import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.framework.OptionsProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastOptionsProviderTest {
    @Test
    fun theCastFrameworkFindsTheAppsOptionsProviderAndItsReceiver() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // Without GET_META_DATA the returned ApplicationInfo has no metaData.
        val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        val name = metaData?.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")
        // A missing key makes Class.forName("") throw, which fails the test.
        val provider = Class.forName(name ?: "").getDeclaredConstructor().newInstance() as OptionsProvider
        assertEquals("CC1AD845", provider.getCastOptions(context).receiverApplicationId)
    }
}
