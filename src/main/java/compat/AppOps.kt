package compat

import android.app.AppOpsManager
import android.content.Context

/**
 * The platform's app-op checks: each call gives the op's mode, MODE_ALLOWED (0) when allowed.
 */
object AppOps {

    /** Notes the op on behalf of the package, without throwing when it is denied. */
    fun opMode(context: Context, op: String, packageName: String): Int =
        context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)

    object Api29 {

        fun appOpsManager(context: Context): AppOpsManager = context.getSystemService(AppOpsManager::class.java)

        fun opMode(appOpsManager: AppOpsManager, op: String, uid: Int, packageName: String): Int =
            appOpsManager.checkOpNoThrow(op, uid, packageName)

        fun opPackageName(context: Context): String = context.opPackageName
    }
}
