/*
 * Picks the generated data-binding class to create for an inflated layout in this app, and turns
 * layout tags back into layout resource ids. getDataBinder looks the layout resource id up in
 * layoutIndex to get a case number from 1 to 36. It then checks the root view's tag against the
 * expected "layout/<name>_0" string before it constructs the binding. getLayoutId goes the other
 * way through the LayoutIdLookup table. The static layoutIndex table, the switch cases and the tag
 * map describe the same 36 layouts and must be edited together; layouts this mapper does not know
 * give null or 0.
 */
package com.synotia.service;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.rosenberger.telematics.service.android.R;

import app.ui.binding.CheckableItemBindingImpl;
import app.ui.binding.CodeInputBinding;
import app.ui.binding.DeviceDetailBinding;
import app.ui.binding.DeviceItemBinding;
import app.ui.binding.DeviceDetailsBinding;
import app.ui.binding.DeviceInputBindingImpl;
import app.ui.binding.ExpandToggleBinding;
import app.ui.binding.FooterActionsBinding;
import app.ui.binding.HotlineButtonsBinding;
import app.ui.binding.NavHeaderBindingImpl;
import app.ui.binding.PictureItemBinding;
import app.ui.binding.ReportDetailBinding2;
import app.ui.binding.ReportDraftBinding;
import app.ui.binding.ReportEditorBinding;
import app.ui.binding.ReportDraftHeaderBindingImpl;
import app.ui.binding.ReportListBindingImpl;
import app.ui.binding.ReportOverviewItemBinding;
import app.ui.binding.ReportProgressBinding;
import app.ui.binding.ReportStatusActionBindingImpl;
import app.ui.binding.ReportStepEditorBinding;
import app.ui.binding.ReportsOverviewBindingImpl;
import app.ui.binding.RequestStepBinding;
import app.ui.binding.RequestStepStatusBinding;
import app.ui.binding.SettingsBinding;
import app.ui.binding.SpinnerBindingImpl;
import app.ui.binding.StepActionBinding;
import app.ui.binding.StepActionBinding2;
import app.ui.binding.StepActionBindingImpl;
import app.ui.binding.StepActionFragmentBinding;
import app.ui.binding.StepDetailBindingImpl;
import app.ui.binding.StepFeedbackBinding;
import app.ui.binding.StepFeedbackBinding2;
import app.ui.binding.StepFeedbackBinding3;
import app.ui.binding.StepItemBinding;
import app.ui.binding.StepItemBindingImpl;
import app.ui.binding.WebViewStepBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout resource id to its case number in getDataBinder's switch. Numbers start at 1
     * because SparseIntArray.get returns 0 for an absent key, which getDataBinder reads as a
     * layout that is not in this table. The initial capacity of 36 equals the number of entries
     * the static block puts, so the array does not need to grow.
     */
    private static final SparseIntArray layoutIndex = new SparseIntArray(36);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 because exactly one dependency is added. The list holds the mapper generated
        // for the androidx base adapters library, so the data-binding runtime can also consult it
        // for layouts and ids this mapper answers with null.
        ArrayList<DataBinderMapper> dependencies = new ArrayList<>(1);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dependencies;
    }

    static {
        // Indices run from 1 in alphabetical order of layout name. Each value here must equal the
        // case that builds that layout's binding below; for example R.layout.fragment_settings
        // maps to 20, and case 20 builds SettingsBinding.
        layoutIndex.put(R.layout.fragment_beacon_diagnosis_step, 1);
        layoutIndex.put(R.layout.fragment_bool_step, 2);
        layoutIndex.put(R.layout.fragment_dashboard, 3);
        layoutIndex.put(R.layout.fragment_device_details, 4);
        layoutIndex.put(R.layout.fragment_hotline, 5);
        layoutIndex.put(R.layout.fragment_input_step, 6);
        layoutIndex.put(R.layout.fragment_instruction_step, 7);
        layoutIndex.put(R.layout.fragment_link_tracked_object_step, 8);
        layoutIndex.put(R.layout.fragment_login, 9);
        layoutIndex.put(R.layout.fragment_multi_select_step, 10);
        layoutIndex.put(R.layout.fragment_photo_step, 11);
        layoutIndex.put(R.layout.fragment_report_editor, 12);
        layoutIndex.put(R.layout.fragment_report_header, 13);
        layoutIndex.put(R.layout.fragment_report_list, 14);
        layoutIndex.put(R.layout.fragment_report_overview, 15);
        layoutIndex.put(R.layout.fragment_request_step, 16);
        layoutIndex.put(R.layout.fragment_scan_device, 17);
        layoutIndex.put(R.layout.fragment_scan_step, 18);
        layoutIndex.put(R.layout.fragment_scanner, 19);
        layoutIndex.put(R.layout.fragment_settings, 20);
        layoutIndex.put(R.layout.fragment_single_select_step, 21);
        layoutIndex.put(R.layout.fragment_start_report, 22);
        layoutIndex.put(R.layout.fragment_unknown_step, 23);
        layoutIndex.put(R.layout.row_report_list, 24);
        layoutIndex.put(R.layout.row_report_overview_step, 25);
        layoutIndex.put(R.layout.row_step_indicator, 26);
        layoutIndex.put(R.layout.view_action_layout_report_status, 27);
        layoutIndex.put(R.layout.view_device_header_small, 28);
        layoutIndex.put(R.layout.view_nav_header_profile, 29);
        layoutIndex.put(R.layout.view_option_item, 30);
        layoutIndex.put(R.layout.view_photo_entry, 31);
        layoutIndex.put(R.layout.view_report_draft_progress, 32);
        layoutIndex.put(R.layout.view_report_overview_card, 33);
        layoutIndex.put(R.layout.view_request_step, 34);
        layoutIndex.put(R.layout.view_step_feedback, 35);
        // The highest index, 36, is also the last case. A new layout would take 37 and needs a
        // matching switch case and a LayoutIdLookup entry.
        layoutIndex.put(R.layout.view_unit_item, 36);
    }

    /**
     * Builds the binding for a layout with a single root view. An unknown layout id returns null
     * before the view is touched, so a layout not in this table never reaches the tag checks. For
     * a known layout, a root with no tag throws RuntimeException, and a tag that differs from the
     * expected string throws IllegalArgumentException naming the layout and the tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A 0 here means layoutId was never put in layoutIndex.
        int index = layoutIndex.get(layoutId);
        if (index <= 0) {
            // Returning null rather than throwing leaves the layout to other mappers, such as the
            // dependency from collectDependencies.
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            // This check runs once before the switch, so every known layout gives the same error
            // for a missing tag.
            throw new RuntimeException("view must have a tag");
        }
        // The tag is compared with equals against a String literal. A tag of any other type, or a
        // String with a different suffix such as "_1", fails that case's check and reaches the
        // throw for its layout. Example: layoutId R.layout.fragment_login gives index 9, a root
        // tagged "layout/fragment_login_0" returns a new FooterActionsBinding, and any other tag
        // throws.
        switch (index) {
            case 1:
                if ("layout/fragment_beacon_diagnosis_step_0".equals(tag)) {
                    return new RequestStepBinding(bindingComponent, view);
                }
                // The message names the layout and echoes the tag. For example, it ends "Received:
                // layout/fragment_bool_step_0" when a view tagged for the bool step reaches case
                // 1, which shows that the view came with a different layout's id.
                throw new IllegalArgumentException("The tag for fragment_beacon_diagnosis_step is invalid. Received: " + tag);
            case 2:
                if ("layout/fragment_bool_step_0".equals(tag)) {
                    return new ReportStepEditorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bool_step is invalid. Received: " + tag);
            case 3:
                if ("layout/fragment_dashboard_0".equals(tag)) {
                    return new ReportsOverviewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
            case 4:
                if ("layout/fragment_device_details_0".equals(tag)) {
                    return new DeviceDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_device_details is invalid. Received: " + tag);
            case 5:
                if ("layout/fragment_hotline_0".equals(tag)) {
                    return new HotlineButtonsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_hotline is invalid. Received: " + tag);
            case 6:
                if ("layout/fragment_input_step_0".equals(tag)) {
                    return new StepFeedbackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_input_step is invalid. Received: " + tag);
            case 7:
                if ("layout/fragment_instruction_step_0".equals(tag)) {
                    return new StepActionFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_instruction_step is invalid. Received: " + tag);
            case 8:
                if ("layout/fragment_link_tracked_object_step_0".equals(tag)) {
                    return new StepFeedbackBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_link_tracked_object_step is invalid. Received: " + tag);
            case 9:
                if ("layout/fragment_login_0".equals(tag)) {
                    return new FooterActionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            case 10:
                if ("layout/fragment_multi_select_step_0".equals(tag)) {
                    return new StepActionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_multi_select_step is invalid. Received: " + tag);
            case 11:
                if ("layout/fragment_photo_step_0".equals(tag)) {
                    return new StepActionBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_photo_step is invalid. Received: " + tag);
            case 12:
                if ("layout/fragment_report_editor_0".equals(tag)) {
                    return new ReportEditorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_editor is invalid. Received: " + tag);
            case 13:
                if ("layout/fragment_report_header_0".equals(tag)) {
                    return new ReportDraftHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_header is invalid. Received: " + tag);
            case 14:
                if ("layout/fragment_report_list_0".equals(tag)) {
                    return new ReportListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_list is invalid. Received: " + tag);
            case 15:
                if ("layout/fragment_report_overview_0".equals(tag)) {
                    return new ReportDraftBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_report_overview is invalid. Received: " + tag);
            // The binding class built for each layout is fixed by its case here. Look it up in
            // this switch rather than inferring it from the layout name.
            case 16:
                if ("layout/fragment_request_step_0".equals(tag)) {
                    return new StepActionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_request_step is invalid. Received: " + tag);
            case 17:
                if ("layout/fragment_scan_device_0".equals(tag)) {
                    return new DeviceInputBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scan_device is invalid. Received: " + tag);
            case 18:
                if ("layout/fragment_scan_step_0".equals(tag)) {
                    return new WebViewStepBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scan_step is invalid. Received: " + tag);
            case 19:
                if ("layout/fragment_scanner_0".equals(tag)) {
                    return new CodeInputBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_scanner is invalid. Received: " + tag);
            case 20:
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new SettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            case 21:
                if ("layout/fragment_single_select_step_0".equals(tag)) {
                    return new StepFeedbackBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_single_select_step is invalid. Received: " + tag);
            case 22:
                if ("layout/fragment_start_report_0".equals(tag)) {
                    return new DeviceItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_start_report is invalid. Received: " + tag);
            case 23:
                if ("layout/fragment_unknown_step_0".equals(tag)) {
                    return new StepDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_unknown_step is invalid. Received: " + tag);
            // Cases 24 to 26 cover the row_ layouts and cases 27 to 36 the view_ layouts. Their
            // checks work the same way as the fragment cases above.
            case 24:
                if ("layout/row_report_list_0".equals(tag)) {
                    return new ReportDetailBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_report_list is invalid. Received: " + tag);
            case 25:
                if ("layout/row_report_overview_step_0".equals(tag)) {
                    return new StepItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_report_overview_step is invalid. Received: " + tag);
            case 26:
                if ("layout/row_step_indicator_0".equals(tag)) {
                    return new StepItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for row_step_indicator is invalid. Received: " + tag);
            case 27:
                if ("layout/view_action_layout_report_status_0".equals(tag)) {
                    return new ReportStatusActionBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_action_layout_report_status is invalid. Received: " + tag);
            case 28:
                if ("layout/view_device_header_small_0".equals(tag)) {
                    return new DeviceDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_device_header_small is invalid. Received: " + tag);
            case 29:
                if ("layout/view_nav_header_profile_0".equals(tag)) {
                    return new NavHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_nav_header_profile is invalid. Received: " + tag);
            case 30:
                if ("layout/view_option_item_0".equals(tag)) {
                    return new CheckableItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_option_item is invalid. Received: " + tag);
            case 31:
                if ("layout/view_photo_entry_0".equals(tag)) {
                    return new PictureItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_photo_entry is invalid. Received: " + tag);
            case 32:
                if ("layout/view_report_draft_progress_0".equals(tag)) {
                    return new ReportProgressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_report_draft_progress is invalid. Received: " + tag);
            case 33:
                if ("layout/view_report_overview_card_0".equals(tag)) {
                    return new ReportOverviewItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_report_overview_card is invalid. Received: " + tag);
            case 34:
                if ("layout/view_request_step_0".equals(tag)) {
                    return new RequestStepStatusBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_request_step is invalid. Received: " + tag);
            case 35:
                if ("layout/view_step_feedback_0".equals(tag)) {
                    return new ExpandToggleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_step_feedback is invalid. Received: " + tag);
            case 36:
                if ("layout/view_unit_item_0".equals(tag)) {
                    return new SpinnerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_unit_item is invalid. Received: " + tag);
            // Reached only if layoutIndex holds an index with no matching case; with the table
            // above, every value from 1 to 36 has one.
            default:
                return null;
        }
    }

    /**
     * Version for a layout with several root views. For a layout this mapper knows, it only
     * requires the first view to carry a tag and throws RuntimeException otherwise. It then
     * returns null for every layout id, as it also does for a null or empty views array or an
     * unknown layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The conditions are ordered so that views[0] is read only after views is known to be
        // non-null and non-empty and the layout is known.
        if (views != null && views.length != 0 && layoutIndex.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /**
     * The bindings name their variables and properties by number only, so no names are known here;
     * id 0 ("_all") is named by the base adapters mapper.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Reverses the tag check: a tag such as "layout/fragment_login_0" becomes
     * R.layout.fragment_login. A null tag, or one absent from the map, gives 0, which is never a
     * valid Android resource id.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer num;
        // A null tag returns 0 without a map lookup. Otherwise num is assigned inside the
        // condition and is non-null after it.
        if (tag == null || (num = LayoutIdLookup.layoutIdMap.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    // Maps layout tags to their layout resource ids.
    private static class LayoutIdLookup {
        /**
         * Keyed by the same "layout/<name>_0" strings that getDataBinder expects. Because the map
         * lives in a nested class, Java initializes it when getLayoutId first reads it, not when
         * DataBinderMapperImpl is loaded.
         */
        static final HashMap<String, Integer> layoutIdMap = new HashMap<>(36);

        static {
            // Each tag here must match the literal in the switch case for the same layout, or
            // getLayoutId and getDataBinder will disagree about that layout.
            layoutIdMap.put("layout/fragment_beacon_diagnosis_step_0", R.layout.fragment_beacon_diagnosis_step);
            layoutIdMap.put("layout/fragment_bool_step_0", R.layout.fragment_bool_step);
            layoutIdMap.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
            layoutIdMap.put("layout/fragment_device_details_0", R.layout.fragment_device_details);
            layoutIdMap.put("layout/fragment_hotline_0", R.layout.fragment_hotline);
            layoutIdMap.put("layout/fragment_input_step_0", R.layout.fragment_input_step);
            layoutIdMap.put("layout/fragment_instruction_step_0", R.layout.fragment_instruction_step);
            layoutIdMap.put("layout/fragment_link_tracked_object_step_0", R.layout.fragment_link_tracked_object_step);
            layoutIdMap.put("layout/fragment_login_0", R.layout.fragment_login);
            layoutIdMap.put("layout/fragment_multi_select_step_0", R.layout.fragment_multi_select_step);
            layoutIdMap.put("layout/fragment_photo_step_0", R.layout.fragment_photo_step);
            layoutIdMap.put("layout/fragment_report_editor_0", R.layout.fragment_report_editor);
            layoutIdMap.put("layout/fragment_report_header_0", R.layout.fragment_report_header);
            layoutIdMap.put("layout/fragment_report_list_0", R.layout.fragment_report_list);
            layoutIdMap.put("layout/fragment_report_overview_0", R.layout.fragment_report_overview);
            layoutIdMap.put("layout/fragment_request_step_0", R.layout.fragment_request_step);
            layoutIdMap.put("layout/fragment_scan_device_0", R.layout.fragment_scan_device);
            layoutIdMap.put("layout/fragment_scan_step_0", R.layout.fragment_scan_step);
            layoutIdMap.put("layout/fragment_scanner_0", R.layout.fragment_scanner);
            layoutIdMap.put("layout/fragment_settings_0", R.layout.fragment_settings);
            layoutIdMap.put("layout/fragment_single_select_step_0", R.layout.fragment_single_select_step);
            layoutIdMap.put("layout/fragment_start_report_0", R.layout.fragment_start_report);
            layoutIdMap.put("layout/fragment_unknown_step_0", R.layout.fragment_unknown_step);
            layoutIdMap.put("layout/row_report_list_0", R.layout.row_report_list);
            layoutIdMap.put("layout/row_report_overview_step_0", R.layout.row_report_overview_step);
            layoutIdMap.put("layout/row_step_indicator_0", R.layout.row_step_indicator);
            layoutIdMap.put("layout/view_action_layout_report_status_0", R.layout.view_action_layout_report_status);
            layoutIdMap.put("layout/view_device_header_small_0", R.layout.view_device_header_small);
            layoutIdMap.put("layout/view_nav_header_profile_0", R.layout.view_nav_header_profile);
            layoutIdMap.put("layout/view_option_item_0", R.layout.view_option_item);
            layoutIdMap.put("layout/view_photo_entry_0", R.layout.view_photo_entry);
            layoutIdMap.put("layout/view_report_draft_progress_0", R.layout.view_report_draft_progress);
            layoutIdMap.put("layout/view_report_overview_card_0", R.layout.view_report_overview_card);
            layoutIdMap.put("layout/view_request_step_0", R.layout.view_request_step);
            layoutIdMap.put("layout/view_step_feedback_0", R.layout.view_step_feedback);
            // Thirty-six entries, the same count as layoutIndex.
            layoutIdMap.put("layout/view_unit_item_0", R.layout.view_unit_item);
        }
    }
}
