package app.task

/**
 * A unit of work that its owner starts with execute; the task reports its own result.
 */
abstract class BaseTask {
    abstract fun execute()
}
