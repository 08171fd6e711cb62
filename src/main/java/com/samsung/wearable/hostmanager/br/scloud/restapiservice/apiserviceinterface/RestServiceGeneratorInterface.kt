/*
 * Creates an implementation of the given service interface, typed by its Class.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.apiserviceinterface

interface RestServiceGeneratorInterface {
    fun <Service> createService(serviceClass: Class<Service>): Service
}
