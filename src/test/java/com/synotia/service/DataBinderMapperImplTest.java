/*
 * Checks that data binding maps each listed layout resource to the generated binding class
 * expected for it. One AppCompatActivity is built under Robolectric to supply a themed
 * LayoutInflater. Each layout is then inflated through DataBindingUtil with no parent, and the
 * runtime class of the returned binding is compared with the expected one. The loop stops at the
 * first row that fails, whether it yields a different class or throws while inflating. Layouts not
 * listed in the table are not checked.
 */
package com.synotia.service;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.rosenberger.telematics.service.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.*;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void everyLayoutInflatesToItsBinding() {
        // Each row pairs a layout resource id, boxed as an Integer and unboxed by the cast in the
        // loop, with the exact binding class expected. Some rows expect the Impl class and others
        // a class without that suffix, so every row has to name the concrete class that
        // DataBindingUtil actually returns.
        Object[][] layouts = {
                {R.layout.fragment_beacon_diagnosis_step, RequestStepBinding.class},
                {R.layout.fragment_bool_step, ReportStepEditorBinding.class},
                {R.layout.fragment_dashboard, ReportsOverviewBindingImpl.class},
                {R.layout.fragment_device_details, DeviceDetailsBinding.class},
                {R.layout.fragment_hotline, HotlineButtonsBinding.class},
                {R.layout.fragment_input_step, StepFeedbackBinding.class},
                {R.layout.fragment_instruction_step, StepActionFragmentBinding.class},
                {R.layout.fragment_link_tracked_object_step, StepFeedbackBinding3.class},
                {R.layout.fragment_login, FooterActionsBinding.class},
                {R.layout.fragment_multi_select_step, StepActionBindingImpl.class},
                {R.layout.fragment_photo_step, StepActionBinding2.class},
                {R.layout.fragment_report_editor, ReportEditorBinding.class},
                {R.layout.fragment_report_header, ReportDraftHeaderBindingImpl.class},
                {R.layout.fragment_report_list, ReportListBindingImpl.class},
                {R.layout.fragment_report_overview, ReportDraftBinding.class},
                {R.layout.fragment_request_step, StepActionBinding.class},
                {R.layout.fragment_scan_device, DeviceInputBindingImpl.class},
                {R.layout.fragment_scan_step, WebViewStepBinding.class},
                {R.layout.fragment_scanner, CodeInputBinding.class},
                {R.layout.fragment_settings, SettingsBinding.class},
                {R.layout.fragment_single_select_step, StepFeedbackBinding2.class},
                {R.layout.fragment_start_report, DeviceItemBinding.class},
                {R.layout.fragment_unknown_step, StepDetailBindingImpl.class},
                {R.layout.row_report_list, ReportDetailBinding2.class},
                {R.layout.row_report_overview_step, StepItemBinding.class},
                {R.layout.row_step_indicator, StepItemBindingImpl.class},
                {R.layout.view_action_layout_report_status, ReportStatusActionBindingImpl.class},
                {R.layout.view_device_header_small, DeviceDetailBinding.class},
                {R.layout.view_nav_header_profile, NavHeaderBindingImpl.class},
                {R.layout.view_option_item, CheckableItemBindingImpl.class},
                {R.layout.view_photo_entry, PictureItemBinding.class},
                {R.layout.view_report_draft_progress, ReportProgressBinding.class},
                {R.layout.view_report_overview_card, ReportOverviewItemBinding.class},
                {R.layout.view_request_step, RequestStepStatusBinding.class},
                {R.layout.view_step_feedback, ExpandToggleBinding.class},
                {R.layout.view_unit_item, SpinnerBindingImpl.class},
        };
        // LayoutInflater.from(activity) returns the activity's own inflater. That inflater carries
        // the activity's theme and the view inflation that AppCompatActivity installs, which the
        // AppCompat widgets in these layouts rely on.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        for (Object[] layout : layouts) {
            // The binding's constructor casts every slot and binds the included layouts.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) layout[0], null, false);
            // Class objects are compared by equality, so a binding whose class is a subclass or
            // superclass of the expected one still fails.
            assertEquals(layout[1], binding.getClass());
        }
    }
}
