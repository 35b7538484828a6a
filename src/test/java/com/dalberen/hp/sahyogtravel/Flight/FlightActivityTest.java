/*
 * Exercises the flight search form, opened from the launcher as a guest or directly with
 * destination extras. The helpers searchForm, formToDubai and pickReturnDate are shared with the
 * other test classes, which start from these screens. One test pushes the passenger counters
 * against their limits and checks the toasts. The other taps Search and checks which results
 * screen is started and what it receives. A one-way search sends a Gson FlightSearchModel, while a
 * round trip sends separate string extras, to the domestic or the international screen depending
 * on the destination.
 */
package com.dalberen.hp.sahyogtravel.Flight;

import static com.dalberen.hp.sahyogtravel.AppDriver.click;
import static com.dalberen.hp.sahyogtravel.AppDriver.nextToast;
import static com.dalberen.hp.sahyogtravel.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.dalberen.hp.sahyogtravel.AppDriver;
import com.dalberen.hp.sahyogtravel.R;
import com.dalberen.hp.sahyogtravel.models.FlightSearchModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FlightActivityTest {

    /** The search form as the app opens it: from the launcher, as a guest. */
    static FlightActivity searchForm() {
        // The launcher activity's guest button is the route to the form here.
        Activity login = AppDriver.launch();
        login.findViewById(R.id.btnguest).performClick();
        return AppDriver.open(shadowOf(login).getNextStartedActivity());
    }

    /** The search form as the destination picker opens it after Dubai was picked. */
    static FlightActivity formToDubai() {
        // The extras are named as the destination picker sets them, so the form starts with DXB
        // instead of the GOI it shows by default.
        Intent toDubai = new Intent(RuntimeEnvironment.getApplication(), FlightActivity.class)
                .putExtra("destinationCity", "DXB").putExtra("destinationCityname", "Dubai")
                .putExtra("destinationCountry", "United Arab Emirates");
        return AppDriver.open(toDubai);
    }

    /** Picks a return date a week from today in the form's date picker, and gives it as sent. */
    static String pickReturnDate(FlightActivity form) {
        form.findViewById(R.id.returndate).performClick();
        Calendar week = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so day 28 of month index 11 plus 7 days
        // becomes day 4 of month index 0 in the next year.
        week.add(Calendar.DAY_OF_MONTH, 7);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(week.get(Calendar.YEAR), week.get(Calendar.MONTH), week.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work left by the dialog's button, so the form holds the new date
        // before the caller taps Search.
        shadowOf(Looper.getMainLooper()).idle();
        // Calendar months start at 0, so one is added, and nothing is zero-padded. Month index 2
        // and day 5 end in "-3-5".
        return week.get(Calendar.YEAR) + "-" + (week.get(Calendar.MONTH) + 1) + "-" + week.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void passengerCountersStopAtNineInAllAndAtOne() {
        FlightActivity form = searchForm();
        click(form, R.id.iconminusadults, 1);
        // Taking away the only adult is refused with a toast, and the count stays at 01.
        assertEquals("You Must Have At Least One Pax", nextToast());
        assertEquals("01", text(form, R.id.noadults));

        click(form, R.id.iconaddchild, 3);
        click(form, R.id.iconaddinfant, 5);
        assertEquals("03", text(form, R.id.nochild));
        assertEquals("05", text(form, R.id.noinfants));
        // One adult, 3 children and 5 infants already make 9, so a tenth passenger is refused.
        click(form, R.id.iconaddchild, 1);
        assertEquals("You Can Add Only 9 Pax", nextToast());
        assertEquals("03", text(form, R.id.nochild));

        click(form, R.id.iconminusadults, 1);
        click(form, R.id.iconminuschild, 3);
        click(form, R.id.iconminusinfant, 4);
        // The single adult could be removed because children and infants were still counted. The
        // infant count of 01 is what the next refusal keeps.
        assertEquals("00", text(form, R.id.noadults));
        assertEquals("01", text(form, R.id.noinfants));
        click(form, R.id.iconminusinfant, 1);
        assertEquals("You Can't Set Less Than 0 Infant", nextToast());
        assertEquals("01", text(form, R.id.noinfants));
    }

    @Test
    public void searchRoutesToOneWayDomesticOrInternationalResults() {
        FlightActivity form = searchForm();
        // Business sends class 1. The Dubai search below never taps it and sends 0.
        click(form, R.id.btnbusiness, 1);
        click(form, R.id.btnsearchflight, 1);
        Intent oneWay = shadowOf(form).getNextStartedActivity();
        assertEquals(OnewayActivity.class.getName(), oneWay.getComponent().getClassName());
        FlightSearchModel model = new Gson().fromJson(oneWay.getStringExtra("modeldata"), FlightSearchModel.class);
        assertEquals("DEL", model.getDepartureCity());
        assertEquals("GOI", model.getDestinationCity());
        assertEquals(Integer.valueOf(1), model.getClassType());
        assertEquals(Integer.valueOf(0), model.getTriptype());
        // With no return date picked, the search is one way: trip type 0 and a null return date.
        assertNull(model.getReturndate());

        // After a return date is picked, the same form starts the domestic round-trip screen with
        // string extras instead of a model.
        String back = pickReturnDate(form);
        click(form, R.id.btnsearchflight, 1);
        Intent domestic = shadowOf(form).getNextStartedActivity();
        assertEquals(RoundTripDomestic.class.getName(), domestic.getComponent().getClassName());
        assertEquals("GOI", domestic.getStringExtra("destinationCity"));
        assertEquals(back, domestic.getStringExtra("return_date"));
        assertEquals("1", domestic.getStringExtra("flight_class"));
        assertEquals("1", domestic.getStringExtra("adult_count"));

        // Round trip tapped, and its return date shown (today) left as it is.
        FlightActivity abroad = formToDubai();
        click(abroad, R.id.btnroundtrip, 1);
        click(abroad, R.id.btnsearchflight, 1);
        Intent international = shadowOf(abroad).getNextStartedActivity();
        // Destination DXB sends the round trip to the international screen, while GOI above went
        // to the domestic one.
        assertEquals(RoundTripInternational.class.getName(), international.getComponent().getClassName());
        assertEquals("DXB", international.getStringExtra("destinationCity"));
        // This return date is zero-padded yyyy-MM-dd, unlike the unpadded text that pickReturnDate
        // builds.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), international.getStringExtra("return_date"));
        assertEquals("0", international.getStringExtra("flight_class"));
    }
}
