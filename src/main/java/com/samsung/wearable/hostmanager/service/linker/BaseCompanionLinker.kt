package com.samsung.wearable.hostmanager.service.linker

/**
 * Base for linkers that hold a companion listener; a linker counts as created once it has one.
 */
abstract class BaseCompanionLinker {

    interface IBaseCompanionLinkerListener

    /**
     * isCreated depends only on this returning non-null, so each subclass decides what "created"
     * means.
     */
    abstract fun getListener(): IBaseCompanionLinkerListener?

    fun isCreated() = getListener() != null
}
