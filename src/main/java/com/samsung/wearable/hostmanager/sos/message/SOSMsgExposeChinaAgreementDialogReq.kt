package com.samsung.wearable.hostmanager.sos.message

import com.samsung.wearable.hostmanager.constant.SOSConstants

/*
 * Expose China Agreement Dialog sos message
 */
class SOSMsgExposeChinaAgreementDialogReq {
    /**
     * Uses the MGR_EXPOSE_SECD_FUN_AGREEMENT_DIALOG id, whose packet table holds only the id row.
     */
    val msgId: SOSConstants.SOSMsgId = SOSConstants.SOSMsgId.MGR_EXPOSE_SECD_FUN_AGREEMENT_DIALOG
}
