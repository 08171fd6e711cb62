package app.updatecheck

/**
 * The server addresses the update-check service reports: the stub (app update) server, the app
 * store and the registration (DIR) server. A value the reply lacked is null.
 */
data class ServerUrls(
    val stubUrl: String?,
    val galaxyStoreUrl: String?,
    val dirServerUrl: String?
)
