/*
 * Binds a Report to a detail card. setReport stores the model and marks it dirty, and
 * executeBindings later turns the report's status, examiner, organisational unit, devices,
 * tutorial data and refresh state into texts, visibilities, colours and a content alpha. A bit
 * mask of pending changes, guarded by the binding's own lock, links the setters to
 * executeBindings: bit 0x1 means the report changed, and bit 0x2 means everything must be rebound,
 * including four static labels. The constructor ends with invalidateAll, so the first pass always
 * fills every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.StringUtils;
import app.view.DateViews;

import com.synotia.service.data.model.OrganisationalUnit;
import com.synotia.service.data.model.Report;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.TutorialType;
import com.synotia.service.data.model.User;
import com.rosenberger.telematics.service.android.R;

import java.util.Date;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ReportDetailBinding2 extends ReportBinding {

   /**
    * There are no included layouts, so mapBindings resolves only tagged views and the id table
    * below.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;

   static {
      // Views found by id rather than by binding tag go to indices 20 to 22 of the 23-slot array
      // that mapBindings fills; the tagged views use indices 0 to 19.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.card_view, 20);
      sViewsWithIds.put(R.id.progress_loader, 21);
      sViewsWithIds.put(R.id.content, 22);
   }

   private final LinearLayout rootLayout;
   private final RelativeLayout detailsLayout;
   private final TextView examinerLabel;
   private final TextView examinerText;
   private final TableRow timeRow;
   private final TextView nameLabel;
   private final TextView nameText;
   private final TextView typeLabel;
   private final TextView typeText;
   private final TextView statusLabel;
   private final TextView statusText;
   private final LinearLayout contentLayout2;
   private final TextView timeText;
   private final TextView mainDeviceText;
   private final TextView secondDeviceText;
   private final TextView productNameText;
   private final TextView organisationalUnitText;
   private final TableRow organisationalUnitRow;
   /**
    * Starts with every bit set, so hasPendingBindings reports true until the constructor's
    * invalidateAll narrows the mask to 0x2.
    */
   private long dirtyFlags = -1;

   public ReportDetailBinding2(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root,
            mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
   }

   /**
    * Passes the card, content and progress views and the views at indices 3 and 19 up to
    * ReportBinding, and keeps the remaining views privately. Each view's tag is cleared after
    * mapping, and invalidateAll at the end queues the first full binding.
    */
   private ReportDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0,
            (CardView) bindings[20],
            (LinearLayout) bindings[22],
            (ProgressBar) bindings[21],
            (View) bindings[3],
            (View) bindings[19]);
      this.rootLayout = (LinearLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.detailsLayout = (RelativeLayout) bindings[1];
      this.detailsLayout.setTag(null);
      this.examinerLabel = (TextView) bindings[10];
      this.examinerLabel.setTag(null);
      this.examinerText = (TextView) bindings[11];
      this.examinerText.setTag(null);
      this.timeRow = (TableRow) bindings[12];
      this.timeRow.setTag(null);
      this.nameLabel = (TextView) bindings[13];
      this.nameLabel.setTag(null);
      this.nameText = (TextView) bindings[14];
      this.nameText.setTag(null);
      this.typeLabel = (TextView) bindings[15];
      this.typeLabel.setTag(null);
      this.typeText = (TextView) bindings[16];
      this.typeText.setTag(null);
      this.statusLabel = (TextView) bindings[17];
      this.statusLabel.setTag(null);
      this.statusText = (TextView) bindings[18];
      this.statusText.setTag(null);
      this.contentLayout2 = (LinearLayout) bindings[2];
      this.contentLayout2.setTag(null);
      this.timeText = (TextView) bindings[4];
      this.timeText.setTag(null);
      this.mainDeviceText = (TextView) bindings[5];
      this.mainDeviceText.setTag(null);
      this.secondDeviceText = (TextView) bindings[6];
      this.secondDeviceText.setTag(null);
      this.productNameText = (TextView) bindings[7];
      this.productNameText.setTag(null);
      this.organisationalUnitText = (TextView) bindings[8];
      this.organisationalUnitText.setTag(null);
      this.organisationalUnitRow = (TableRow) bindings[9];
      this.organisationalUnitRow.setTag(null);
      topDivider.setTag(null);
      bottomDivider.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   /**
    * Any nonzero bit means executeBindings still has work to do. The lock is the same one the
    * setters and executeBindings use.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   /**
    * Sets bit 0x1 so the next executeBindings recomputes every report-derived value. It then
    * notifies observers with variable id 59, the id that setVariable also routes here, and
    * schedules a rebind.
    */
   @Override
   public void setReport(Report report) {
      this.report = report;
      synchronized (this) {
         dirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(59);
      super.requestRebind();
   }

   /**
    * Returns false for any id other than 59, telling the caller that this layout has no such
    * variable. A non-null value that is not a Report throws ClassCastException.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (59 == variableId) {
         setReport((Report) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   /**
    * Assigns 0x2 instead of ORing it in. Because 0x2 lies inside the 0x3 mask, it still covers a
    * pending report change, and it also triggers the static labels.
    */
   @Override
   public void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 0x2L;
      }
      requestRebind();
   }

   /**
    * With a local field count of 0, nothing observable is registered, so no field change ever
    * marks this binding dirty; a new report has to arrive through setReport.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      // Copies and clears the pending bits under the lock. A setter that runs during this pass
      // then sets fresh bits and schedules another pass, so its change is not lost.
      long dirtyFlags = 0;
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0;
      }
      Report model = this.report;
      String mainDeviceIdentifier;
      String deviceProductName;
      int mainDeviceVisibility;
      String tutorialTypeString;
      String secondDeviceIdentifier;
      String versionIdentifier;
      int examinerRowVisibility;
      int technicianColor;
      String statusString;
      String organisationalUnitName;
      String examinerFullName;
      int loaderVisibility;
      float contentAlpha;
      int versionRowVisibility;
      int examinerColor;
      int secondDeviceVisibility;
      int statusColor;
      long statusChangedTime;
      // Either bit 0x1 or 0x2 forces every report-derived value to be recomputed. A null report
      // yields null texts, no examiner, no status and isRefreshing false.
      if ((dirtyFlags & 0x3L) != 0) {
         ReportStatus status;
         User examiner;
         Date statusChangedDate;
         OrganisationalUnit organisationalUnit;
         TutorialType tutorialType;
         boolean isRefreshing;
         if (model != null) {
            versionIdentifier = model.getTutorialVersionName();
            mainDeviceIdentifier = model.getMainDeviceIdentifier();
            deviceProductName = model.getDeviceProductName();
            status = model.getStatus();
            examiner = model.getExaminer();
            statusChangedDate = model.getStatusChangedDate();
            organisationalUnit = model.getOrganisationalUnit();
            tutorialType = model.getTutorialType();
            isRefreshing = model.isRefreshing();
            secondDeviceIdentifier = model.getSecondDeviceIdentifier();
         } else {
            secondDeviceIdentifier = null;
            versionIdentifier = null;
            mainDeviceIdentifier = null;
            deviceProductName = null;
            status = null;
            examiner = null;
            statusChangedDate = null;
            organisationalUnit = null;
            tutorialType = null;
            isRefreshing = false;
         }
         if ((dirtyFlags & 0x3L) != 0) {
            if (isRefreshing) {
               dirtyFlags |= 0x800L | 0x2000L;
            } else {
               dirtyFlags |= 0x400L | 0x1000L;
            }
         }
         boolean isVersionEmpty = StringUtils.isNullOrEmpty(versionIdentifier);
         boolean isMainDeviceEmpty = StringUtils.isNullOrEmpty(mainDeviceIdentifier);
         boolean hasExaminer = examiner != null;
         // Example: while the report is refreshing, the content is dimmed to alpha 0.3 and
         // detailsLayout becomes VISIBLE; otherwise alpha is 1.0 and detailsLayout is GONE.
         contentAlpha = isRefreshing ? 0.3f : 1.0f;
         loaderVisibility = isRefreshing ? View.VISIBLE : View.GONE;
         boolean isSecondDeviceEmpty = StringUtils.isNullOrEmpty(secondDeviceIdentifier);
         if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= isMainDeviceEmpty ? 0x200L : 0x100L;
         }
         if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= hasExaminer ? 0x80L : 0x40L;
         }
         if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= isSecondDeviceEmpty ? 0x8L : 0x4L;
         }
         int statusTitle;
         int technicianColorRes;
         int statusColorRes;
         int examinerColorRes;
         // A status supplies four resource ids. Without a status all four stay 0, which the lines
         // below treat as no resource.
         if (status != null) {
            technicianColorRes = status.technicianColor();
            statusColorRes = status.color();
            examinerColorRes = status.examinerColor();
            statusTitle = status.title();
         } else {
            statusColorRes = 0;
            examinerColorRes = 0;
            statusTitle = 0;
            technicianColorRes = 0;
         }
         examinerFullName = examiner != null ? examiner.getFullName() : null;
         // A missing status date is passed on to DateViews as 0L.
         statusChangedTime = statusChangedDate != null ? statusChangedDate.getTime() : 0L;
         organisationalUnitName = organisationalUnit != null ? organisationalUnit.getName() : null;
         int tutorialTypeTitle = tutorialType != null ? tutorialType.title() : 0;
         boolean hasVersion = !isVersionEmpty;
         // A null or empty main device identifier hides the main device text, and an absent
         // examiner hides organisationalUnitRow.
         mainDeviceVisibility = isMainDeviceEmpty ? View.GONE : View.VISIBLE;
         examinerRowVisibility = hasExaminer ? View.VISIBLE : View.GONE;
         secondDeviceVisibility = isSecondDeviceEmpty ? View.GONE : View.VISIBLE;
         // A resource id of 0 skips the lookup and leaves colour 0, which convertColorToDrawable
         // turns into a fully transparent background. In the same way, a title id of 0 gives a
         // null string instead of calling getString.
         technicianColor = technicianColorRes != 0
               ? ContextCompat.getColor(getRoot().getContext(), technicianColorRes) : 0;
         statusColor = statusColorRes != 0
               ? ContextCompat.getColor(getRoot().getContext(), statusColorRes) : 0;
         examinerColor = examinerColorRes != 0
               ? ContextCompat.getColor(getRoot().getContext(), examinerColorRes) : 0;
         statusString = statusTitle != 0 ? getRoot().getContext().getString(statusTitle) : null;
         tutorialTypeString = tutorialTypeTitle != 0
               ? getRoot().getContext().getString(tutorialTypeTitle) : null;
         if ((dirtyFlags & 0x3L) != 0) {
            dirtyFlags |= hasVersion ? 0x20L : 0x10L;
         }
         // timeRow follows the tutorial version name and is hidden when that name is null or
         // empty.
         versionRowVisibility = hasVersion ? View.VISIBLE : View.GONE;
      } else {
         versionIdentifier = null;
         statusChangedTime = 0L;
         organisationalUnitName = null;
         tutorialTypeString = null;
         statusString = null;
         mainDeviceVisibility = 0;
         versionRowVisibility = 0;
         loaderVisibility = 0;
         examinerFullName = null;
         secondDeviceIdentifier = null;
         mainDeviceIdentifier = null;
         deviceProductName = null;
         contentAlpha = 0.0f;
         examinerColor = 0;
         technicianColor = 0;
         examinerRowVisibility = 0;
         statusColor = 0;
         secondDeviceVisibility = 0;
      }
      // All report-driven views are written together, so any change to the report refreshes every
      // one of them.
      if ((dirtyFlags & 0x3L) != 0) {
         this.detailsLayout.setVisibility(loaderVisibility);
         TextViewBindingAdapter.setText(this.examinerText, examinerFullName);
         this.timeRow.setVisibility(versionRowVisibility);
         TextViewBindingAdapter.setText(this.nameText, versionIdentifier);
         TextViewBindingAdapter.setText(this.typeText, tutorialTypeString);
         TextViewBindingAdapter.setText(this.statusText, statusString);
         DateViews.showDate(this.timeText, statusChangedTime);
         TextViewBindingAdapter.setText(this.mainDeviceText, mainDeviceIdentifier);
         this.mainDeviceText.setVisibility(mainDeviceVisibility);
         TextViewBindingAdapter.setText(this.secondDeviceText, secondDeviceIdentifier);
         this.secondDeviceText.setVisibility(secondDeviceVisibility);
         TextViewBindingAdapter.setText(this.productNameText, deviceProductName);
         // The product name text takes the status colour, while topDivider and bottomDivider take
         // the technician and examiner colours.
         this.productNameText.setTextColor(statusColor);
         TextViewBindingAdapter.setText(this.organisationalUnitText, organisationalUnitName);
         this.organisationalUnitRow.setVisibility(examinerRowVisibility);
         ViewBindingAdapter.setBackground(this.topDivider, Converters.convertColorToDrawable(technicianColor));
         ViewBindingAdapter.setBackground(this.bottomDivider, Converters.convertColorToDrawable(examinerColor));
         // View.setAlpha exists only from API level 11, so older platforms keep the content fully
         // opaque.
         if (getBuildSdkInt() >= 11) {
            this.contentLayout2.setAlpha(contentAlpha);
         }
      }
      // the static labels are only bound after invalidateAll()
      if ((dirtyFlags & 0x2L) != 0) {
         // Each label is built by inserting its own label string into the format_label pattern,
         // both read from that label view's resources.
         TextViewBindingAdapter.setText(this.examinerLabel,
               this.examinerLabel.getResources().getString(R.string.format_label,
                     this.examinerLabel.getResources().getString(R.string.label_examiner)));
         TextViewBindingAdapter.setText(this.nameLabel,
               this.nameLabel.getResources().getString(R.string.format_label,
                     this.nameLabel.getResources().getString(R.string.label_name)));
         TextViewBindingAdapter.setText(this.typeLabel,
               this.typeLabel.getResources().getString(R.string.format_label,
                     this.typeLabel.getResources().getString(R.string.label_type)));
         TextViewBindingAdapter.setText(this.statusLabel,
               this.statusLabel.getResources().getString(R.string.format_label,
                     this.statusLabel.getResources().getString(R.string.label_status)));
      }
   }
}
