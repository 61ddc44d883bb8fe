package compat

import android.app.AppOpsManager
import android.content.Context

/**
 * The platform's app-op calls of API 29 that AndroidX keeps to itself: opMode gives the op's mode,
 * MODE_ALLOWED (0) when allowed.
 */
object AppOps {

    object Api29 {

        fun appOpsManager(context: Context): AppOpsManager = context.getSystemService(AppOpsManager::class.java)

        fun opMode(appOpsManager: AppOpsManager, op: String, uid: Int, packageName: String): Int =
            appOpsManager.checkOpNoThrow(op, uid, packageName)

        fun opPackageName(context: Context): String = context.opPackageName
    }
}
