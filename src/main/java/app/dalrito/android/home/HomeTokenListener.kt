/*
 * Passes the Firebase instance id to HomeActivity.registerInstall once its task completes. A
 * failed task or a null result returns without registering.
 */
package app.dalrito.android.home

import app.dalrito.android.activity.HomeActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.InstanceIdResult

class HomeTokenListener(private val activity: HomeActivity) : OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        if (!task.isSuccessful) return
        val instanceId = task.result?.id ?: return
        HomeActivity.registerInstall(activity, instanceId)
    }
}
