/*
 * A TextView that holds a CmasMedicalCard and shows it as one line: the patient name, the gender
 * label and the age, joined by full-width commas and ending in a unit suffix.
 */
package com.valtetor.conveniencemedical.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import mobi.zendetro.medical.convenience.cmas.api.domain.CmasMedicalCard;

public class PatientInfoViewInDetail extends TextView {

    private CmasMedicalCard medicalCard;

    public PatientInfoViewInDetail(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }

    public PatientInfoViewInDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PatientInfoViewInDetail(Context context) {
        super(context);
    }

    public CmasMedicalCard getMedicalCard() {
        return this.medicalCard;
    }

    public void setMedicalCard(CmasMedicalCard medicalCard) {
        // The card is stored even when null, but a null card leaves the text that is already shown
        // unchanged.
        this.medicalCard = medicalCard;
        // Shows "name, gender, age".
        if (medicalCard != null) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(medicalCard.getPatientName());
            stringBuilder.append("，");
            // getPatientGender() must return non-null here, because its label field is read
            // directly.
            stringBuilder.append(medicalCard.getPatientGender().label);
            stringBuilder.append("，");
            stringBuilder.append(medicalCard.getPatientAge());
            stringBuilder.append("岁");
            this.setText(stringBuilder.toString());
        }
    }

}
