package ui

import app.task.BaseTask

/**
 * Starts tasks for the UI. A task does its slow part (network, disk) off the caller's thread
 * itself and reports through its own callback.
 */
object TaskRunner {
    @JvmStatic
    fun execute(task: BaseTask) {
        task.execute()
    }
}
