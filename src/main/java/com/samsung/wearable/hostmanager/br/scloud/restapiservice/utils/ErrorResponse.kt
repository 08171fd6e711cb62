/*
 * Carries a server error's id, message, optional variables and URL, mapped by Gson from the JSON
 * fields with the same names. The with-methods change this object in place and return it, so calls
 * can be chained. errorUrl is private and has no with-method, so it keeps its constructor value.
 */
package com.samsung.wearable.hostmanager.br.scloud.restapiservice.utils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ErrorResponse(@Expose @SerializedName("errorId") var errorId: String, @Expose @SerializedName("message") var message: String, @Expose @SerializedName("variables") var variables: List<String>?, @Expose @SerializedName("errorUrl") private val errorUrl: String?) : Serializable {

  fun withErrorId(errorId: String): ErrorResponse {
    this.errorId = errorId
    return this
  }

  fun withMessage(message: String): ErrorResponse {
    this.message = message
    return this
  }

  fun withVariables(variables: List<String>?): ErrorResponse {
    this.variables = variables
    return this
  }


}
