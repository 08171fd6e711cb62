/*
 * Mutable holder for the eight medical-information strings that medicalInfoDataResBuilder sends;
 * every field has a non-empty default, so MedicalInfoData() is fully populated.
 */
package com.samsung.wearable.hostmanager.sos.message

data class MedicalInfoData(var name:String = "Abc",
                           var medicalCondition:String = "Normal",
                           var allergies:String = "dog",
                           var currentMedication:String = "fgh",
                           var bloodType:String = "AB+",
                           var medicalNote:String = "Abc def",
                           var address:String = "Example Plaza",
                           var organDonor:String = "xyz"
)
