/*
 * Gathers standalone helpers: coroutine continuation wrappers, placement of indicator items along
 * an axis from an IndicatorConfig, throwing precondition checks, small numeric utilities, a
 * permission check that also consults app ops, animator-set padding and hint lookup from ancestor
 * views. The indicator functions build on each other: getOffset picks getOffsetX or getOffsetY by
 * orientation, and each of those calls calculateItemPosition for the main axis. No state is shared
 * between the helpers.
 */
package app.support

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.AppOpsManager
import android.app.AppOpsManager.MODE_ALLOWED
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Process
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection

import androidx.appcompat.widget.WithHint
import androidx.core.app.AppOpsManagerCompat
import androidx.core.content.PermissionChecker.PERMISSION_DENIED
import androidx.core.content.PermissionChecker.PERMISSION_DENIED_APP_OP
import androidx.core.content.PermissionChecker.PERMISSION_GRANTED
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import animation.IndicatorAnimation
import compat.AppOps
import indicator.IndicatorConfig
import indicator.IndicatorOrientation

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.hypot
import kotlin.math.max

/**
 * Returns the continuation wrapped by its context's interceptor, such as a dispatcher, or the
 * continuation itself if there is none.
 */
inline fun <T> Continuation<T>.interceptContinuation(): Continuation<T>
        = intercepted()
/**
 * Creates the coroutine without starting it; resuming the returned continuation with Unit runs the
 * block on receiver and delivers its result to completion.
 */
inline fun <R, T> (suspend R.() -> T).wrapSuspendBlock(receiver: R, completion: Continuation<T>): Continuation<Unit>
        = createCoroutineUnintercepted(receiver, completion)
/**
 * Each item spans radius + stroke/2 + stroke/2 + padding + radius, and start is its left or top
 * edge plus radius + stroke/2. With radius 10, stroke 4 and padding 6, item 0 starts at 12 and
 * item 1 at 42. An index outside 0 until count returns the full length, plus 2 * radius for DROP.
 */
internal fun IndicatorConfig.calculateItemPosition(index: Int): Int {
    var tail = 0
    repeat(count) {
        val start = tail + radius + stroke / 2
        val head = start + stroke / 2
        tail = head + padding + radius
        if (index == it) {
            return start
        }
    }
    if (animationType() == IndicatorAnimation.DROP) {
        tail += radius * 2
    }
    return tail
}
/**
 * A null config gives 0. When horizontal, the offset is the item's position along the row;
 * otherwise it is a fixed cross-axis offset of radius, or 3 * radius for DROP. With paddingLeft 5
 * and radius 10 in a vertical DROP layout, every index gives 35.
 */
internal fun IndicatorConfig?.getOffsetX(index: Int): Int {
    this ?: return 0
    val offset = when (orientation()) {
        IndicatorOrientation.HORIZONTAL -> {
            calculateItemPosition(index)
        }
        else -> {
            if (animationType() == IndicatorAnimation.DROP) {
                3 * radius
            } else {
                radius
            }
        }
    }
    return paddingLeft + offset
}
/**
 * Mirrors getOffsetX: the item position is used on the vertical axis and the fixed radius-based
 * offset on the horizontal one, then paddingTop is added.
 */
internal fun IndicatorConfig?.getOffsetY(index: Int): Int {
    this ?: return 0
    val offset = when (orientation()) {
        IndicatorOrientation.HORIZONTAL -> {
            if (animationType() == IndicatorAnimation.DROP) {
                3 * radius
            } else {
                radius
            }
        }
        else -> {
            calculateItemPosition(index)
        }
    }
    return offset + paddingTop
}
/**
 * Returns the offset along the main axis only: x for horizontal layouts, y for all others.
 */
internal fun IndicatorConfig?.getOffset(index: Int): Int {
    this ?: return 0
    return when (orientation()) {
        IndicatorOrientation.HORIZONTAL -> {
            getOffsetX(index)
        }
        else -> {
            getOffsetY(index)
        }
    }
}
internal inline fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
/**
 * For anonymous or local classes canonicalName is null, so the message reads "null must be set".
 */
inline fun <T> Class<T>.requireSet(obj: T) {
    if (obj == null)
    {
        throw IllegalStateException("${this.canonicalName} must be set")
    }
}
/**
 * The message is converted with toString, so a null message gives the text "null".
 */
inline fun <T> T.requireNonNull(message: Any?): T = when(this == null) {
    true -> throw NullPointerException(message.toString())
    else -> this
}
inline fun checkArgument(condition: Boolean, message: Any?)
{
    if (!condition)
    {
        throw IllegalArgumentException(message.toString())
    }
}
inline fun checkState(condition: Boolean, message: String?)
{
    if (!condition)
    {
        throw IllegalStateException(message)
    }
}
/**
 * Zero passes; x is returned unchanged, so the call can wrap a value inside an expression.
 */
inline fun checkNonNegative(x: Int): Int {
    if (x < 0) throw IllegalArgumentException()

    return x
}
fun checkNonNegativeWithMessage(x: Int, message: String): Int {
    if (x < 0) throw IllegalArgumentException(message)

    return x
}
/**
 * Example: clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0. If min exceeds max, the result
 * is always min or max.
 */
fun clamp(v: Int, min: Int, max: Int): Int = when {
    v < min -> min
    v > max -> max
    else -> v
}
/**
 * Example: start 10, end 20, fraction 0.25 gives 12.5. A fraction outside 0..1 extrapolates.
 */
fun lerp(start: Float, end: Float, fraction: Float): Float = (1f - fraction) * start + fraction * end
/**
 * hypot works in Double and avoids overflow in the squared terms; (0, 0) to (3, 4) gives 5.
 */
fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float =
    hypot(
        (x2 - x1).toDouble(),
        (y2 - y1).toDouble()
    )
        .toFloat()
// Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
fun checkOpPermission(context: Context, permission: String): Int {
    // Before M no op is looked up, and permissionToOp returns null for permissions without an app
    // op; in both cases the runtime permission result alone decides.
    val pid = Process.myPid()
    val uid = Process.myUid()
    val packageName: String? = context.packageName
    // The app op is checked only after the permission passes.
    if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
        return PERMISSION_DENIED
    }
    val op = when (Build.VERSION.SDK_INT.compareTo(Build.VERSION_CODES.M)) {
        -1 -> {null}
        else -> {AppOpsManager.permissionToOp(permission)}
    } ?: return PERMISSION_GRANTED
    // Without a package name, the first package sharing this uid is used; a uid with no packages
    // counts as denied.
    val result = if (packageName == null) {
        val packagesForUid = context.packageManager.getPackagesForUid(uid)
        if (packagesForUid.isNullOrEmpty()) return PERMISSION_DENIED
        packagesForUid[0]
    } else {
        packageName
    }
    // This branch is taken only when the resolved package is this context's own package.
    if (Process.myUid() == uid && context.packageName == result) {
        // From Q on, the op must be allowed both for the calling uid with the package and, checked
        // only after that passes, for this uid with the context's op package name.
        if (Build.VERSION.SDK_INT.compareTo(Build.VERSION_CODES.Q) >= 0) {
            val appOpsManager = AppOps.Api29.appOpsManager(context)
            var mode = AppOps.Api29.opMode(appOpsManager, op, Binder.getCallingUid(), result)
            if (mode == MODE_ALLOWED) {
                mode = AppOps.Api29.opMode(appOpsManager, op, uid, AppOps.Api29.opPackageName(context))
            }
            return if (mode == MODE_ALLOWED) PERMISSION_GRANTED else PERMISSION_DENIED_APP_OP
        } else {
            // noteProxyOpNoThrow records the op on behalf of the package and returns its mode
            // instead of throwing when it is denied.
            return if (AppOpsManagerCompat.noteProxyOpNoThrow(context, op, result) == MODE_ALLOWED) PERMISSION_GRANTED
            else PERMISSION_DENIED_APP_OP
        }
    }
    return if (AppOpsManagerCompat.noteProxyOpNoThrow(context, op, result) == MODE_ALLOWED) PERMISSION_GRANTED
    else PERMISSION_DENIED_APP_OP
}
// Adds an empty animator lasting as long as the longest child so the whole set takes that long.
fun AnimatorSet.playTogetherWithPadding(animators: MutableList<Animator>)
{
    // Longest end time among the children; for children with delay 100 and duration 300, and with
    // delay 0 and duration 250, max is 400.
    var max = 0L
    repeat(animators.size) {
        max=
            max(
                max,
                animators[it].startDelay +
                        animators[it].duration
            )
    }
    // The filler animator is inserted at index 0 of the caller's list, so that list is modified;
    // an empty list yields a single 0 ms animator.
    ValueAnimator.ofInt(
        0, 0)
        .apply {duration = max }
        .run {animators.add(0, this) }
    playTogether(animators)
}
fun View.applyHintFromParent(
    connection: InputConnection?,
    outAttrs: EditorInfo
): InputConnection? {
    // A missing connection or a hint already set is returned untouched.
    if (connection == null || outAttrs.hintText != null) {
        return connection
    }
    var parent = parent
    // Walks up while parents are Views and copies the hint from the nearest WithHint ancestor; if
    // none is found, outAttrs is left unchanged.
    while (parent is View) {
        if (parent is WithHint) {
            outAttrs.hintText = parent.hint
            return connection
        }
        parent = parent.getParent()
    }
    return connection
}
