/*
 * Stand-in for the app's backend REST server, for local runs and tests: the in-memory data and the
 * work the server does on it (report lists, reports and their steps, diagnoses, tracked objects,
 * settings, files). Shapes are named after the JSON keys that the app's models read and write.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Function;
import java.util.stream.Collectors;

final class Store {

    /** Answered as {"code", "message", "description"}, the error JSON that the app's ErrorHandler reads. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    record User(String id, String forename, String surname, String companyName, String fullName, String username) { }
    record Language(String code, String id, String name) { }
    record UnitAlternative(String id, String unit) { }
    record Unit(String id, String description, String descriptionTranslationVarchar, String unitType,
                List<UnitAlternative> unitAlternatives) { }
    record OrganisationalUnit(String companyNumber, String id, String name) { }
    record TutorialInfo(String name, String id, boolean enabled, Date publishDate, String tutorialType, int numberOfVersions) { }
    record DocumentVersion(String datasheetId, String datasheetName, String id, String productImageId, String productImageName,
                           boolean released, String userManualId, String userManualName, String warningNote) { }
    record Product(String id, boolean editable, String articleNumber, boolean enabled, String name,
                   DocumentVersion releasedDocumentVersion, List<TutorialInfo> tutorialInfos) { }
    record Contract(String id, String state, Date purchaseDate, Date expirationDate) { }
    record Selector(String name, String organisationUnitId, String organisationUnitName, String id, String deviceSelectorType) { }
    record SelectorValue(Boolean required, Selector selector, String value) { }
    record Provider(String id, String name) { }
    record ConnectionParam(String type, String value) { }
    record Connection(Provider provider, List<ConnectionParam> connectionObjectParams, String id, String status) { }
    record PropertyDefinition(String id, String ouId, String name, boolean unique) { }
    record Device(String id, Product product, String displayName, Contract contract, String deviceState, String firmwareId,
                  List<SelectorValue> selectors, Connection connectionObject, boolean allowCreationTrackedObjectDuringReport,
                  String organisationalUnitId, String firmwareVersion, List<PropertyDefinition> trackedObjectPropertyDefinitions) { }
    record DeviceIdentification(String id, String deviceState) { }
    record TrackedObjectProperty(PropertyDefinition definition, String id, String value) { }
    record TrackedObject(String imageFileId, String imageFileName, boolean enabled, String name, String ouId, String id,
                         List<TrackedObjectProperty> properties) { }
    record ValueResult(String value, Date date) { }
    record BeaconResult(Date date, JsonElement value) { }
    record PhotoEntry(String id, String comment) { }
    record WsCallOption(String displayName) { }
    record Diagnosis(String status, String errorMessage) { }
    record ReportInsides(int progressPercent, String reportId, List<Step> steps, String tutorialId) { }
    record ReportDetails(String id, String status, int progressPercent, Date createdTs, Date statusChanged, User reporter,
                         Device device, List<Step> steps, String tutorialId) { }
    record ReportsOverview(int acceptedNumber, int inProgressNumber, int rejectedNumber, int submittedNumber, int userId) { }
    record ReportPage(List<Report> content, int totalPages, int totalElements, int pageSize, int numberOfElements,
                      int number, boolean last, boolean first) { }
    record StoredFile(String name, String contentType, byte[] bytes) { }

    static final class Settings {
        String languageCode;
        List<String> unitAlternativeIds;
        boolean acceptSafetyInstructions;
    }

    static final class FillingInformation {
        List<String> availableValues;
        List<WsCallOption> availableWsCallOptions;
        boolean complete;
        boolean mandatory;
        String exceptionMessage;
    }

    /** A tutorial's step, and its copy in a report, where result holds what the technician entered. */
    static final class Step {
        String tutorialStepId, name, description, type;
        FillingInformation fillingInformation = new FillingInformation();
        Boolean acceptedByExaminer;
        String examinerComment;
        Object result;

        Step copy() {
            Step step = new Step();
            step.tutorialStepId = tutorialStepId;
            step.name = name;
            step.description = description;
            step.type = type;
            step.fillingInformation.availableValues = fillingInformation.availableValues;
            step.fillingInformation.mandatory = fillingInformation.mandatory;
            return step;
        }

        /** The technician's view: the examiner's verdict wins, else a result must be complete, or absent and optional. */
        boolean fulfilled() {
            if (acceptedByExaminer != null) return acceptedByExaminer;
            return result == null ? !fillingInformation.mandatory : fillingInformation.complete;
        }
    }

    static final class Report {
        String id, reporterId, examinerId, deviceId, deviceProductName, mainDeviceIdentifier, secondDeviceIdentifier,
                organisationalUnitId, tutorialVersionName, status, tutorialType;
        Date statusChanged, createdTs;
        OrganisationalUnit organisationalUnit;
        User examiner, reporter;
        transient String tutorialId;
        transient Device device;
        transient List<Step> steps = new ArrayList<>();
    }

    /** A started remote diagnosis of one REQUEST step; it answers IN_PROGRESS until POLLS_TO_FINISH polls. */
    private static final class DiagnosisRun {
        int polls;
        Diagnosis outcome;
    }

    static final int POLLS_TO_FINISH = 2;
    static final String[] DATE_FORMATS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd", "dd.MM.yyyy"};
    private static final Map<String, Function<Report, Comparable>> ORDER_KEYS = Map.of(
            "statusChanged", r -> r.statusChanged, "createdTs", r -> r.createdTs, "productName", r -> r.deviceProductName,
            "reportInfo", r -> r.tutorialVersionName, "status", r -> r.status);

    User currentUser;
    final Settings settings = new Settings();
    final List<Unit> units = new ArrayList<>();
    final List<Language> languages = new ArrayList<>();
    final Map<String, OrganisationalUnit> organisationalUnits = new HashMap<>();
    final Map<String, Device> devices = new LinkedHashMap<>();
    final Map<String, List<Step>> tutorialSteps = new HashMap<>();
    final Map<String, Report> reports = new LinkedHashMap<>();
    final Map<String, TrackedObject> trackedObjects = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, DiagnosisRun> diagnoses = new HashMap<>();
    private int nextId = 2000;

    String newId(String prefix) {
        return prefix + "-" + nextId++;
    }

    static <T> T found(T value, String what, String id) {
        if (value == null) throw new Failure(404, what + " " + id + " not found");
        return value;
    }

    Device device(String id) {
        return found(devices.get(id), "Device", id);
    }

    Report report(String id) {
        return found(reports.get(id), "Report", id);
    }

    /** The report, which must be one of the device's. */
    Report report(String deviceId, String reportId) {
        Report report = report(reportId);
        if (!report.deviceId.equals(device(deviceId).id())) throw new Failure(404, "Report " + reportId + " not found for device " + deviceId);
        return report;
    }

    Step step(Report report, String stepId) {
        return found(report.steps.stream().filter(s -> s.tutorialStepId.equalsIgnoreCase(stepId)).findFirst().orElse(null), "Step", stepId);
    }

    StoredFile file(String id) {
        return found(files.get(id), "File", id);
    }

    /** A scanned or typed code: the value of one of a device's selectors (QR code, IMEI, serial number). */
    DeviceIdentification identify(String code) {
        if (code == null || code.isBlank()) throw new Failure(400, "qrCode is required");
        for (Device device : devices.values()) {
            for (SelectorValue selector : device.selectors()) {
                if (selector.value().equalsIgnoreCase(code.trim())) return new DeviceIdentification(device.id(), device.deviceState());
            }
        }
        throw new Failure(404, "No device found for code " + code);
    }

    // ---- reports ----

    ReportPage reports(Map<String, String> query, String deviceId) {
        List<String> statuses = list(query.get("status")), types = list(query.get("tutorialType"));
        String byMe = query.get("reportedByMe"), product = lower(query.get("productName")), text = lower(query.get("searchBy"));
        String device = deviceId != null ? deviceId : query.get("deviceId");
        List<Report> found = reports.values().stream()
                .filter(r -> statuses.isEmpty() || statuses.contains(r.status))
                .filter(r -> types.isEmpty() || types.contains(r.tutorialType))
                .filter(r -> byMe == null || Boolean.parseBoolean(byMe) == r.reporterId.equals(currentUser.id()))
                .filter(r -> device == null || device.equals(r.deviceId))
                .filter(r -> product.isEmpty() || lower(r.deviceProductName).contains(product))
                .filter(r -> text.isEmpty() || lower(String.join(" ", r.id, r.deviceProductName, r.mainDeviceIdentifier,
                        r.secondDeviceIdentifier, r.tutorialVersionName, r.reporter.fullName())).contains(text))
                .sorted(order(query.getOrDefault("order", "-createdTs")))
                .collect(Collectors.toList());
        // limit carries the 1-based page number and top the page size (the app's ListQuery names);
        // a size of 0 or less asks for everything on one page
        int page = Math.max(number(query.get("limit")), 1), top = number(query.get("top"));
        int size = top > 0 ? top : Math.max(found.size(), 1);
        int from = (int) Math.min((long) (page - 1) * size, found.size()), to = Math.min(from + size, found.size());
        int pages = (found.size() + size - 1) / size;
        return new ReportPage(new ArrayList<>(found.subList(from, to)), pages, found.size(), size, to - from, page, page >= pages, page == 1);
    }

    private static Comparator<Report> order(String order) {
        Comparator<Report> comparator = (a, b) -> 0;
        for (String key : list(order)) {
            boolean reversed = key.startsWith("-");
            Function<Report, Comparable> field = ORDER_KEYS.get(reversed ? key.substring(1) : key);
            if (field == null) throw new Failure(400, "Unknown order " + key);
            Comparator<Report> next = (a, b) -> compare(field.apply(a), field.apply(b));
            comparator = comparator.thenComparing(reversed ? next.reversed() : next);
        }
        return comparator;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Comparable a, Comparable b) {
        return a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareTo(b);
    }

    ReportsOverview overview() {
        Map<String, Long> counts = reports.values().stream().filter(r -> r.reporterId.equals(currentUser.id()))
                .collect(Collectors.groupingBy(r -> r.status, Collectors.counting()));
        return new ReportsOverview(count(counts, "ACCEPTED"), count(counts, "IN_PROGRESS"), count(counts, "REJECTED"),
                count(counts, "SUBMITTED"), Integer.parseInt(currentUser.id()));
    }

    /** A new IN_PROGRESS report of the current user, with the steps of one of the device's tutorials. */
    ReportInsides createReport(String deviceId, String tutorialId) {
        return insides(open(newId("r"), deviceId, tutorialId, currentUser, new Date()));
    }

    Report open(String id, String deviceId, String tutorialId, User reporter, Date created) {
        Device device = device(deviceId);
        TutorialInfo tutorial = device.product().tutorialInfos().stream().filter(t -> t.id().equals(tutorialId)).findFirst()
                .orElseThrow(() -> new Failure(404, "Tutorial " + tutorialId + " not found for device " + deviceId));
        Report report = new Report();
        report.id = id;
        report.reporter = reporter;
        report.reporterId = reporter.id();
        report.device = device;
        report.deviceId = device.id();
        report.deviceProductName = device.product().name();
        report.mainDeviceIdentifier = selector(device, "SERIAL_NO");
        report.secondDeviceIdentifier = selector(device, "IMEI");
        report.organisationalUnitId = device.organisationalUnitId();
        report.organisationalUnit = organisationalUnits.get(device.organisationalUnitId());
        report.tutorialId = tutorial.id();
        report.tutorialType = tutorial.tutorialType();
        report.tutorialVersionName = tutorial.name();
        report.status = "IN_PROGRESS";
        report.createdTs = report.statusChanged = created;
        for (Step step : tutorialSteps.getOrDefault(tutorial.id(), List.of())) report.steps.add(step.copy());
        reports.put(report.id, report);
        return report;
    }

    ReportInsides insides(Report report) {
        return new ReportInsides(progress(report), report.id, report.steps, report.tutorialId);
    }

    ReportDetails details(Report report) {
        return new ReportDetails(report.id, report.status, progress(report), report.createdTs, report.statusChanged,
                report.reporter, report.device, report.steps, report.tutorialId);
    }

    private static int progress(Report report) {
        long done = report.steps.stream().filter(Step::fulfilled).count();
        return report.steps.isEmpty() ? 100 : (int) (100 * done / report.steps.size());
    }

    /** PATCH service/reports/{id}/{status}: accepted and cancelled reports are closed. */
    ReportDetails changeStatus(String reportId, String status) {
        Report report = report(reportId);
        if (!List.of("SUBMITTED", "REJECTED", "ACCEPTED", "IN_PROGRESS", "CANCELLED").contains(status)) {
            throw new Failure(400, "Unknown report status " + status);
        }
        if (report.status.equals("ACCEPTED") || report.status.equals("CANCELLED")) {
            throw new Failure(409, "Report " + reportId + " is " + report.status + " and can no longer change");
        }
        report.status = status;
        report.statusChanged = new Date();
        return details(report);
    }

    /** POST .../send: an in-progress report whose steps are all fulfilled becomes SUBMITTED. */
    ReportDetails send(String deviceId, String reportId) {
        Report report = editable(report(deviceId, reportId));
        long open = report.steps.stream().filter(s -> !s.fulfilled()).count();
        if (open > 0) throw new Failure(409, "Report " + reportId + " has " + open + " unfinished steps");
        report.status = "SUBMITTED";
        report.statusChanged = new Date();
        return details(report);
    }

    private static Report editable(Report report) {
        if (!report.status.equals("IN_PROGRESS")) throw new Failure(409, "Report " + report.id + " is " + report.status + ", not IN_PROGRESS");
        return report;
    }

    /** PATCH service/devices/{d}/reports/{r} with a SubmitStepRequest: stores each entry's value(s) in its step. */
    ReportInsides saveSteps(String deviceId, String reportId, JsonObject request) {
        Report report = editable(report(deviceId, reportId));
        String tutorialId = text(request.get("tutorialId"));
        if (tutorialId != null && !tutorialId.equals(report.tutorialId)) {
            throw new Failure(400, "Tutorial " + tutorialId + " is not the tutorial of report " + reportId);
        }
        JsonArray entries = request.has("steps") ? request.getAsJsonArray("steps") : new JsonArray();
        for (JsonElement entry : entries) {
            JsonObject stepEntry = entry.getAsJsonObject();
            fill(report, step(report, text(stepEntry.get("stepId"))), stepEntry);
        }
        return insides(report);
    }

    /** Stores a StepEntry ({stepId, value, values, photoInfoList}) as the step's result and judges it. */
    void fill(Report report, Step step, JsonObject entry) {
        JsonElement value = entry.get("value");
        String text = value != null && value.isJsonPrimitive() && !value.getAsString().isBlank() ? value.getAsString().trim() : null;
        List<String> options = step.fillingInformation.availableValues == null ? List.of() : step.fillingInformation.availableValues;
        Object result;
        String problem = null;
        switch (step.type) {
            case "INSTRUCTION":
                result = new ValueResult(text, new Date());
                break;
            case "SET": {
                List<String> values = strings(entry.get("values"));
                if (values == null) values = List.of();
                result = values.isEmpty() ? null : values;
                List<String> unknown = values.stream().filter(v -> !options.contains(v)).collect(Collectors.toList());
                if (!unknown.isEmpty()) problem = "Not among the choices: " + String.join(", ", unknown);
                break;
            }
            case "PHOTO": {
                List<PhotoEntry> photos = new ArrayList<>();
                JsonElement list = entry.get("photoInfoList");
                for (JsonElement photo : list == null || list.isJsonNull() ? new JsonArray() : list.getAsJsonArray()) {
                    photos.add(new PhotoEntry(text(photo.getAsJsonObject().get("id")), text(photo.getAsJsonObject().get("comment"))));
                }
                result = photos.isEmpty() ? null : photos;
                String missing = photos.stream().map(PhotoEntry::id).filter(id -> id == null || !files.containsKey(id))
                        .map(String::valueOf).collect(Collectors.joining(", "));
                if (!missing.isEmpty()) problem = "Photos not uploaded: " + missing;
                break;
            }
            case "BEACON_DIAGNOSIS": {
                JsonObject beacon = value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
                result = beacon == null ? null : new BeaconResult(new Date(), beacon);
                String uuid = beacon == null ? null : text(beacon.get("uuid"));
                if (beacon != null && options.stream().noneMatch(o -> o.equalsIgnoreCase(uuid))) {
                    problem = "Beacon " + uuid + " is not one of this step's beacons";
                }
                break;
            }
            case "SCAN":
                result = text == null ? null : new ValueResult(text, new Date());
                step.fillingInformation.availableWsCallOptions = text == null ? null : serialMatches(text);
                if (text != null && !step.fillingInformation.availableWsCallOptions.isEmpty()) problem = "Choose the device that " + text + " stands for";
                break;
            case "LINK_TRACKED_OBJECT":
                result = text == null ? null : new ValueResult(text, new Date());
                if (text != null) problem = link(report.device, text);
                break;
            default:
                result = text == null ? null : new ValueResult(text, new Date());
                if (text != null) problem = invalid(step.type, text, options);
        }
        step.result = result;
        step.fillingInformation.complete = result != null && problem == null;
        step.fillingInformation.exceptionMessage = result == null ? null : problem;
        step.acceptedByExaminer = null;
        step.examinerComment = null;
    }

    private static String invalid(String type, String text, List<String> options) {
        boolean valid = switch (type) {
            case "BOOLEAN" -> text.equalsIgnoreCase("true") || text.equalsIgnoreCase("false");
            case "LONG" -> parses(() -> Long.parseLong(text));
            case "DOUBLE" -> parses(() -> Double.parseDouble(text));
            case "DATE" -> Arrays.stream(DATE_FORMATS).anyMatch(format -> parses(() -> new SimpleDateFormat(format, Locale.ROOT).parse(text)));
            case "ENUM" -> options.contains(text);
            default -> true;
        };
        return valid ? null : "Not a valid " + type.toLowerCase(Locale.ROOT) + " value: " + text;
    }

    private static boolean parses(Callable<?> parse) {
        try {
            parse.call();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The web-service call of a SCAN step: the devices' serial numbers that hold the code, none when it is one of them. */
    private List<WsCallOption> serialMatches(String code) {
        List<String> serials = devices.values().stream().map(device -> selector(device, "SERIAL_NO")).collect(Collectors.toList());
        if (serials.contains(code)) return List.of();
        return serials.stream().filter(serial -> lower(serial).contains(lower(code))).map(WsCallOption::new).collect(Collectors.toList());
    }

    /** Links a tracked object by name; an unknown name is created when the device allows it. */
    private String link(Device device, String name) {
        boolean known = trackedObjects.values().stream()
                .anyMatch(t -> t.ouId().equals(device.organisationalUnitId()) && t.name().equalsIgnoreCase(name));
        if (known) return null;
        if (!device.allowCreationTrackedObjectDuringReport()) return "Unknown tracked object: " + name;
        String id = newId("to");
        trackedObjects.put(id, new TrackedObject(null, null, true, name, device.organisationalUnitId(), id, List.of()));
        return null;
    }

    /** The enabled tracked objects of the report device's organisational unit whose name or a property holds the text. */
    List<TrackedObject> searchTrackedObjects(String reportId, String filter) {
        String ouId = report(reportId).organisationalUnitId, text = lower(filter);
        return trackedObjects.values().stream()
                .filter(t -> t.enabled() && t.ouId().equals(ouId))
                .filter(t -> text.isEmpty() || lower(t.name()).contains(text)
                        || t.properties().stream().anyMatch(p -> lower(p.value()).contains(text)))
                .collect(Collectors.toList());
    }

    // ---- remote diagnosis of REQUEST steps ----

    void startDiagnosis(String reportId, String stepId) {
        Report report = editable(report(reportId));
        Step step = step(report, stepId);
        if (!step.type.equals("REQUEST")) throw new Failure(400, "Step " + stepId + " has no remote diagnosis");
        diagnoses.put(report.id + "/" + step.tutorialStepId, new DiagnosisRun());
    }

    Diagnosis diagnosis(String reportId, String stepId) {
        Report report = report(reportId);
        Step step = step(report, stepId);
        DiagnosisRun run = diagnoses.get(report.id + "/" + step.tutorialStepId);
        if (run == null) return new Diagnosis(step.result == null ? "DEFAULT" : step.fulfilled() ? "SUCCESS" : "FAIL", step.fillingInformation.exceptionMessage);
        if (run.outcome == null && ++run.polls >= POLLS_TO_FINISH) run.outcome = finishDiagnosis(report, step);
        return run.outcome != null ? run.outcome : new Diagnosis("IN_PROGRESS", null);
    }

    void cancelDiagnosis(String reportId, String stepId) {
        Report report = report(reportId);
        diagnoses.remove(report.id + "/" + step(report, stepId).tutorialStepId);
    }

    /** The device answers when its connection is active (or in test); the answer becomes the step's result. */
    Diagnosis finishDiagnosis(Report report, Step step) {
        Connection connection = report.device.connectionObject();
        String state = connection == null ? "missing" : connection.status();
        boolean answered = state.equals("ACTIVE") || state.equals("TEST");
        String error = answered ? null : "No answer from the device, its connection is " + state;
        step.result = new ValueResult(answered ? "Firmware " + report.device.firmwareVersion() + " answered" : null, new Date());
        step.fillingInformation.complete = answered;
        step.fillingInformation.exceptionMessage = error;
        step.acceptedByExaminer = null;
        return new Diagnosis(answered ? "SUCCESS" : "FAIL", error);
    }

    // ---- user ----

    /** PUT settings: the sent fields replace the stored ones, after checking the language and unit ids. */
    Settings updateSettings(JsonObject sent) {
        String language = text(sent.get("languageCode"));
        if (language != null && languages.stream().noneMatch(l -> l.code().equals(language))) {
            throw new Failure(400, "Unknown language " + language);
        }
        List<String> alternatives = strings(sent.get("unitAlternativeIds"));
        if (alternatives != null) {
            for (String id : alternatives) {
                if (units.stream().flatMap(u -> u.unitAlternatives().stream()).noneMatch(a -> a.id().equals(id))) {
                    throw new Failure(400, "Unknown unit alternative " + id);
                }
            }
            settings.unitAlternativeIds = alternatives;
        }
        if (language != null) settings.languageCode = language;
        if (sent.has("acceptSafetyInstructions")) settings.acceptSafetyInstructions = sent.get("acceptSafetyInstructions").getAsBoolean();
        return settings;
    }

    // ---- helpers ----

    static String selector(Device device, String type) {
        return device.selectors().stream().filter(s -> s.selector().deviceSelectorType().equals(type))
                .map(SelectorValue::value).findFirst().orElse(null);
    }

    private static int count(Map<String, Long> counts, String status) {
        return counts.getOrDefault(status, 0L).intValue();
    }

    /** A query list: the items joined by ';' (the app's ValueList). */
    private static List<String> list(String joined) {
        if (joined == null || joined.isBlank()) return List.of();
        return List.of(joined.split(";"));
    }

    private static int number(String text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            throw new Failure(400, "Not a number: " + text);
        }
    }

    private static String lower(String text) {
        return text == null ? "" : text.toLowerCase(Locale.ROOT);
    }

    static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** A JSON array of strings; null when absent. */
    private static List<String> strings(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (!element.isJsonArray()) throw new Failure(400, "A list is expected: " + element);
        List<String> values = new ArrayList<>();
        element.getAsJsonArray().forEach(e -> values.add(e.getAsString()));
        return values;
    }
}
