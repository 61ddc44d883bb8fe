/*
 * Pins the exact results of small helpers: indicator geometry, permission and app-op checks,
 * animator padding, hint lookup through view parents, argument checks and math, and how the list
 * data source stores state and redraws its view. Each test builds its own objects from the
 * application context, so the tests share no state and can run in any order. Expected values are
 * written as sums where they add up a known part, such as a margin plus an item position.
 */
package app.support

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.os.Process
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.WithHint
import animation.IndicatorAnimation
import indicator.IndicatorConfig
import indicator.IndicatorOrientation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ui.adapter.AdapterChangeObserver
import ui.adapter.ListDataSource
import ui.adapter.StateView
import value.StateValue

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Every config shares the same six numbers, so only the orientation and the animation vary
     * between cases.
     */
    private fun config(orientation: IndicatorOrientation, animation: IndicatorAnimation) =
        IndicatorConfig(3, 5, 2, 4, 10, 20, orientation, animation)

    @Test
    fun indicatorPositionsAndOffsets() {
        val horizontal = config(IndicatorOrientation.HORIZONTAL, IndicatorAnimation.SLIDE)
        // Consecutive item positions are 16 apart, starting at 6.
        assertEquals(listOf(6, 22, 38), (0..2).map { horizontal.calculateItemPosition(it) })
        assertEquals(48, horizontal.calculateItemPosition(3))
        // With DROP, index -1 gives 58.
        assertEquals(58, config(IndicatorOrientation.HORIZONTAL, IndicatorAnimation.DROP).calculateItemPosition(-1))
        // Horizontally, the x offset is 10 plus item 1's position 22, and getOffset follows x.
        assertEquals(10 + 22, horizontal.getOffsetX(1))
        assertEquals(5 + 20, horizontal.getOffsetY(1))
        assertEquals(10 + 22, horizontal.getOffset(1))
        val verticalDrop = config(IndicatorOrientation.VERTICAL, IndicatorAnimation.DROP)
        // Vertically, the item position moves to y (22 + 20), and getOffset follows y instead.
        assertEquals(15 + 10, verticalDrop.getOffsetX(1))
        assertEquals(22 + 20, verticalDrop.getOffsetY(1))
        assertEquals(22 + 20, verticalDrop.getOffset(1))
        val none: IndicatorConfig? = null
        // The offset helpers take a nullable receiver and give 0 each on null.
        assertEquals(0, none.getOffset(1) + none.getOffsetX(1) + none.getOffsetY(1))
    }

    @Test
    fun checkOpPermissionGrantsAndDenies() {
        val permission = Manifest.permission.ACCESS_FINE_LOCATION
        // -1 when the permission is not granted, 0 once granted.
        assertEquals(-1, checkOpPermission(context, permission))
        shadowOf(context).grantPermissions(permission)
        assertEquals(0, checkOpPermission(context, permission))
        val appOps = context.getSystemService(AppOpsManager::class.java)
        // Keeps the permission granted but sets its app op to ignored for this uid and package,
        // which gives -2.
        shadowOf(appOps).setMode(AppOpsManager.permissionToOp(permission), Process.myUid(), context.packageName, AppOpsManager.MODE_IGNORED)
        assertEquals(-2, checkOpPermission(context, permission))
    }

    @Test
    fun playTogetherWithPaddingLastsAsTheLongestChild() {
        val set = AnimatorSet()
        val animators = mutableListOf<Animator>(
            ValueAnimator.ofInt(0, 1).apply { startDelay = 100; duration = 300 },
            ValueAnimator.ofInt(0, 1).apply { duration = 250 }
        )
        // The first animator starts at 100 and runs for 300, so it ends at 400; the second ends at
        // 250.
        set.playTogetherWithPadding(animators)
        // The set ends up with one child more than the two passed in.
        assertEquals(3, set.childAnimations.size)
        // The first animator's duration becomes 400, that is 100 + 300.
        assertEquals(400, animators[0].duration)
    }

    @Test
    fun applyHintFromParentTakesTheNearestHint() {
        class Hinted(hint: String) : FrameLayout(context), WithHint {
            private val text = hint
            override fun getHint() = text
        }
        val editText = EditText(context)
        // The tree is outer, then inner, then a plain FrameLayout, then the EditText, so the plain
        // layout is skipped and the nearest hint, "inner", wins over "outer".
        Hinted("outer").addView(Hinted("inner").apply { addView(FrameLayout(context).apply { addView(editText) }) })
        val connection = BaseInputConnection(editText, false)
        val attrs = EditorInfo()
        // The same connection comes back, not a wrapper.
        assertSame(connection, editText.applyHintFromParent(connection, attrs))
        assertEquals("inner", attrs.hintText)

        val kept = EditorInfo().apply { hintText = "own" }
        // A hint already in the EditorInfo is kept.
        editText.applyHintFromParent(connection, kept)
        assertEquals("own", kept.hintText)
        // A null connection gives null.
        assertNull(editText.applyHintFromParent(null, EditorInfo()))
        val lone = EditorInfo()
        // An EditText with no parent leaves the hint unset.
        EditText(context).applyHintFromParent(connection, lone)
        assertNull(lone.hintText)
    }

    @Test
    fun checksThrowWithTheirMessages() {
        // The message is built from the class name.
        assertEquals("java.lang.String must be set", assertThrows(IllegalStateException::class.java) { (String::class.java as Class<String?>).requireSet(null) }.message)
        assertEquals("x", "x".requireNonNull("unused"))
        // A null message gives the text "null".
        assertEquals("null", assertThrows(NullPointerException::class.java) { (null as String?).requireNonNull(null) }.message)
        assertEquals("bad", assertThrows(IllegalArgumentException::class.java) { checkArgument(false, "bad") }.message)
        assertEquals("off", assertThrows(IllegalStateException::class.java) { checkState(false, "off") }.message)
        assertThrows(IllegalArgumentException::class.java) { checkNonNegative(-1) }
        assertEquals("neg", assertThrows(IllegalArgumentException::class.java) { checkNonNegativeWithMessage(-1, "neg") }.message)
        assertEquals(listOf(0, 5, 5), listOf(checkNonNegative(0), checkNonNegativeWithMessage(5, ""), clamp(7, 0, 5)))
        // clamp keeps bounds inclusive: -2 rises to 1 and 3 stays 3.
        assertEquals(listOf(1, 3), listOf(clamp(-2, 1, 3), clamp(3, 1, 3)))
        // 10 + (20 - 10) × 0.25 = 12.5.
        assertEquals(12.5f, lerp(10f, 20f, 0.25f), 0f)
        // The sides are 3 and 4, so the distance is 5.
        assertEquals(5f, distance(1f, 1f, 4f, 5f), 1e-6f)
    }

    @Test
    fun listDataSourceStoresStateAndRedrawsItsView() {
        var redrawn = 0
        // Counts invalidate calls to see each redraw.
        val view = object : StateView(context) {
            override fun invalidate() {
                redrawn++
            }
        }
        val source = ListDataSource(view)
        assertSame(source.getModel(), source.controller.model)
        val state = StateValue()
        source.setState(state)
        assertSame(state, source.store.target.value)
        // setState stores the state and redraws the view once.
        assertEquals(1, redrawn)

        // Without a view, setState still stores the state.
        val detached = ListDataSource(null)
        detached.setState(state)
        assertSame(state, detached.store.target.value)

        AdapterChangeObserver(view).onChanged()
        // onChanged redraws the view a second time.
        assertEquals(2, redrawn)
    }
}
