package com.evtenix.shopper.android.application

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import backend.ShopperBackend
import com.evtenix.shopper.android.domain.models.AppVersion
import com.evtenix.shopper.android.domain.usecase.CheckAppVersionUseCase
import com.evtenix.shopper.android.injection.Injection
import com.evtenix.shopper.android.ui.start.login.LoginActivity
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The app as its host starts it: ShopperApp, Injection and the launcher, against the backend
 * stand-in. `launcherShowsItsLandingState` is also the start command: it writes the first screen
 * to target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShopperAppTest {

    private val backend = ShopperBackend.start(File("stubs/backend/seed.json").readText())

    @Before
    fun startTheAppPointedAtTheBackend() {
        // An install grants the manifest's INTERNET permission before the app starts; Robolectric
        // does not, and the analytics SDK refuses to start without it.
        ReflectionHelpers.callInstanceMethod<Any>(
            Shadow.extract(ShadowInstrumentation.getInstrumentation()), "grantPermissions",
            ClassParameter.from(Array<String>::class.java, arrayOf(Manifest.permission.INTERNET))
        )
        RuntimeEnvironment.getApplication()
        // What the login screen does with its host field: save the host and switch to it.
        Injection.getDomainModuleInjector().saveHostUseCase.execute(backend.url())
        Injection.provideRestServiceManager().setHost(backend.url())
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun appStartsAndItsUseCasesReachTheBackend() {
        assertTrue(RuntimeEnvironment.getApplication() is ShopperApp)
        var appVersion: AppVersion? = null
        Injection.getDomainModuleInjector().providesCheckAppVersionUseCase()
            .execute(CheckAppVersionUseCase.Params("1.0.0"), { appVersion = it }, null)
        val deadline = System.currentTimeMillis() + 10_000
        while (appVersion == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("Update required", appVersion!!.dialog!!.title)
        assertNull(appVersion!!.dialog!!.actions.secondary)
        assertEquals(1, backend.received("GET", "/shopper_api/v100/config").size)
    }

    @Test
    fun launcherShowsItsLandingState() {
        val context = RuntimeEnvironment.getApplication()
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launchIntent).setup().get()

        assertEquals(View.VISIBLE, activity.binding.stateContent.btnApplyToShop.visibility)
        assertEquals(View.INVISIBLE, activity.binding.stateContent.containerLogin.visibility)

        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        File("target/first-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
