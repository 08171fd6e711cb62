/*
 * Serializes a MedicalInfoItem into bytes with SAMessageData.Builder. The header is set first:
 * message type 0, format 1 and message ID MEDICAL_INFO. Then each non-null field is added as a
 * variable-length parameter tagged with its MedicalInfoConstants code. A null field is left out
 * entirely, while an empty string still produces a parameter of length 0. Each field is then
 * logged in masked form before the built message's bytes are returned.
 */
package com.samsung.wearable.providers.contacts.util;

import com.samsung.wearable.providers.common.SAMessageData;
import com.samsung.wearable.providers.contacts.model.MedicalInfoItem;

public class MedicalInfoPacketConstructor {

    private static final String TAG = "MedicalInfoPacketConstructor";

    /**
     * item must not be null, because it is dereferenced straight away. Parameters are added in a
     * fixed order: conditions, allergies, medication, blood type, notes, address, organ donor,
     * name.
     */
    public static byte[] createMedicalInfoPacket(MedicalInfoItem item) {
        MLog.i(TAG, "create packet ");
        SAMessageData.Builder sBuilder = new SAMessageData.Builder();
        sBuilder.setMessageType((byte) 0);
        sBuilder.setMessageFormat((byte) 1);
        sBuilder.setMessageID(MedicalInfoConstants.MEDICAL_INFO);
        // The length is the byte count of getBytes() in the platform default charset, not the
        // character count; "é" is 2 bytes in UTF-8. The cast to short keeps only the low 16 bits.
        if (item.getMedicalConditions() != null) {
            sBuilder.addParamWithVariableValue(MedicalInfoConstants.MEDICAL_CONDITION,
                    (short) item.getMedicalConditions().getBytes().length,
                    item.getMedicalConditions().getBytes());
        }
        if (item.getAllergies() != null) {
            sBuilder.addParamWithVariableValue(MedicalInfoConstants.ALLERGIES,
                    (short) item.getAllergies().getBytes().length,
                    item.getAllergies().getBytes());
        }
        if (item.getMedication() != null) {
            sBuilder.addParamWithVariableValue(MedicalInfoConstants.MEDICATION,
                    (short) item.getMedication().getBytes().length,
                    item.getMedication().getBytes());
        }
        // Blood type passes its length as a byte, not a short, keeping only the low 8 bits. For
        // example, "AB+" gives 3.
        if (item.getBloodType() != null) {
            sBuilder.addParamWithVariableValue(MedicalInfoConstants.BLOOD_TYPE,
                    (byte) item.getBloodType().getBytes().length,
                    item.getBloodType().getBytes());
        }
        if (item.getMedicalNotes() != null) {
            sBuilder.addParamWithVariableValue(MedicalInfoConstants.MEDICAL_NOTES,
                    (short) item.getMedicalNotes().getBytes().length,
                    item.getMedicalNotes().getBytes());
        }
        if (item.getAddress() != null) {
            sBuilder.addParamWithVariableValue(MedicalInfoConstants.ADDRESS,
                    (short) item.getAddress().getBytes().length,
                    item.getAddress().getBytes());
        }
        // Organ donor also uses a byte length. A value equal to MedicalInfoConstants.YES gives 3.
        if (item.getOrganDonor() != null) {
            sBuilder.addParamWithVariableValue(MedicalInfoConstants.ORGAN_DONOR,
                    (byte) item.getOrganDonor().getBytes().length,
                    item.getOrganDonor().getBytes());
        }
        if (item.getName() != null) {
            sBuilder.addParamWithVariableValue(MedicalInfoConstants.NAME,
                    (short) item.getName().getBytes().length,
                    item.getName().getBytes());
        }
        // Logging happens after the packet is assembled. getEncodedString keeps only the last
        // three characters, so "Penicillin" logs as "*******lin", and a null field logs as "null".
        MLog.i(TAG, "MEDICAL CONDITION : " + MLog.getEncodedString(item.getMedicalConditions()));
        MLog.i(TAG, "ALLERGIES : " + MLog.getEncodedString(item.getAllergies()));
        MLog.i(TAG, "MEDICATION : " + MLog.getEncodedString(item.getMedication()));
        MLog.i(TAG, "BLOOD_TYPE : " + MLog.getEncodedString(item.getBloodType()));
        MLog.i(TAG, "MEDICAL_NOTES : " + MLog.getEncodedString(item.getMedicalNotes()));
        MLog.i(TAG, "ADDRESS : " + MLog.getEncodedString(item.getAddress()));
        MLog.i(TAG, "ORGAN_DONOR : " + MLog.getEncodedString(item.getOrganDonor()));
        MLog.i(TAG, "NAME : " + MLog.getEncodedString(item.getName()));
        // The builder is built once here, and its serialized bytes are the method's result.
        return sBuilder.build().getBytes();
    }
}
