/*
 * Maps each band face command to its identifying byte: codes 0 to 12, then 14, and NONE at 63.
 */
package com.samsung.wearable.hostmanager.bandface.command.data

enum class CommandValue(val byte : Byte) {
    GET_ALL_INFO(0),
    GET_BANDFACE_LIST(1),
    GET_CURRENT_BANDFACE(2),
    SET_CURRENT_BANDFACE(3),
    INSTALL_BANDFACE(4),
    DELETE_BANDFACE(5),
    GET_EDIT_INFO(6),
    SET_EDIT_INFO(7),
    CANCEL_EDIT_INFO(8),
    GET_CURRENT_ORDER(9),
    SET_CURRENT_ORDER(10),
    ADD_IMAGE_LIST(11),
    DELETE_IMAGE_LIST(12),
    GET_IMAGE_LIST(14),
    NONE(63)
    ;

    companion object {
        /**
         * Scans the entries for a matching byte; an unmatched byte such as 13 returns null.
         */
        fun from(b : Byte) : CommandValue? {
            return CommandValue.values().firstOrNull { it.byte == b }
        }
    }
}
