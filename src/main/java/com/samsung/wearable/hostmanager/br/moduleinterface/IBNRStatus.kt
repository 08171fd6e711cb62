/*
 * Single-method interface used to ask an implementer to stop restoring.
 */
package com.samsung.wearable.hostmanager.br.moduleinterface

interface IBNRStatus {

	fun stopRestore()
}
