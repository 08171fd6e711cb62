/*
 * Maps one server response model to its app-side model type.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils

interface DataModelConverter<ServerDataModel, AppDataModel> {
  fun convertResponse(serverDataModel: ServerDataModel): AppDataModel
}
