/*
 * Stand-in for the app's backend REST server, for local runs and tests: the sample data it starts
 * with (current user, settings, units, languages, devices with products and tutorials, reports in
 * every status, tracked objects, files). Images and manuals are generated here, nothing is fetched.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import stubs.backend.Store.*;

final class Seed {
    static final String BEACON_A = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";
    static final String BEACON_B = "2f234454-cf6d-4a0f-adf2-f4911ba9ffa6";
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Seed() {
    }

    static void into(Store store) {
        long now = System.currentTimeMillis();
        User me = new User("1001", "Tom", "Technician", "Example Service GmbH", "Tom Technician", "tom.technician");
        User max = new User("1002", "Max", "Mechanic", "Example Service GmbH", null, "max.mechanic");
        User lena = new User("1003", "Lena", "Fitter", "Partner Installations AG", "Lena Fitter", "lena.fitter");
        User examiner = new User("1009", "Erika", "Examiner", "Example Service GmbH", "Erika Examiner", "erika.examiner");
        store.currentUser = me;
        store.settings.languageCode = "en";
        store.settings.unitAlternativeIds = new ArrayList<>(List.of("ua-m", "ua-celsius", "ua-kmh"));
        store.units.add(new Unit("unit-length", "Length", "label_unit_length", "m",
                List.of(new UnitAlternative("ua-m", "m"), new UnitAlternative("ua-ft", "ft"))));
        store.units.add(new Unit("unit-temperature", "Temperature", "label_unit_temperature", "°C",
                List.of(new UnitAlternative("ua-celsius", "°C"), new UnitAlternative("ua-fahrenheit", "°F"))));
        store.units.add(new Unit("unit-speed", "Speed", "label_unit_speed", "km/h",
                List.of(new UnitAlternative("ua-kmh", "km/h"), new UnitAlternative("ua-mph", "mph"))));
        store.languages.add(new Language("en", "lang-en", "English"));
        store.languages.add(new Language("de", "lang-de", "Deutsch"));
        store.languages.add(new Language("fr", "lang-fr", "Français"));
        store.organisationalUnits.put("ou-1", new OrganisationalUnit("C-100", "ou-1", "North Fleet"));
        store.organisationalUnits.put("ou-2", new OrganisationalUnit("C-200", "ou-2", "South Fleet"));

        store.files.put("f-img-t1", new StoredFile("tracker-t1.png", "image/png", png(0x1565C0)));
        store.files.put("f-img-g2", new StoredFile("gateway-g2.png", "image/png", png(0x2E7D32)));
        store.files.put("f-img-truck", new StoredFile("truck.png", "image/png", png(0xEF6C00)));
        store.files.put("f-img-bus", new StoredFile("bus.png", "image/png", png(0x6A1B9A)));
        store.files.put("f-photo-sample", new StoredFile("installation.png", "image/png", png(0x455A64)));
        store.files.put("f-manual-t1", new StoredFile("tracker-t1-manual.pdf", "application/pdf",
                pdf("Tracker T1 - User manual", "1. Switch the power off.", "2. Mount the tracker with the bracket.", "3. Connect the antenna.")));
        store.files.put("f-manual-g2", new StoredFile("gateway-g2-manual.pdf", "application/pdf",
                pdf("Gateway G2 - User manual", "1. Fix the gateway to the wall.", "2. Connect power and antenna.")));

        PropertyDefinition plate1 = new PropertyDefinition("pd-plate-1", "ou-1", "License plate", true);
        PropertyDefinition vin1 = new PropertyDefinition("pd-vin-1", "ou-1", "VIN", true);
        PropertyDefinition plate2 = new PropertyDefinition("pd-plate-2", "ou-2", "License plate", true);
        trackedObject(store, "to-1", "Truck HH-AB 123", "ou-1", "f-img-truck", true, plate1, "HH-AB 123", vin1, "WDB9634031L123456");
        trackedObject(store, "to-2", "Trailer HH-XY 77", "ou-1", null, true, plate1, "HH-XY 77", vin1, "WSM00000003123456");
        trackedObject(store, "to-3", "Old truck HH-ZZ 1", "ou-1", null, false, plate1, "HH-ZZ 1", vin1, "WDB0000000000001");
        trackedObject(store, "to-4", "Bus M-XY 42", "ou-2", "f-img-bus", true, plate2, "M-XY 42", null, null);

        tutorial(store, "tut-install",
                step("inst-01", "INSTRUCTION", "Safety instructions", true),
                step("inst-02", "SCAN", "Scan the device label", true),
                step("inst-03", "BOOLEAN", "Is the antenna mounted?", true),
                step("inst-04", "LONG", "Mounting height in cm", true),
                step("inst-05", "DOUBLE", "Supply voltage in V", true),
                step("inst-06", "DATE", "Installation date", true),
                step("inst-07", "ENUM", "Mounting position", true, "Dashboard", "Engine bay", "Trailer"),
                step("inst-08", "SET", "Accessories used", false, "Bracket", "Cable ties", "Sealant", "Fuse"),
                step("inst-09", "TEXT", "Remarks", false),
                step("inst-10", "REQUEST", "GPS fix", true),
                step("inst-11", "REQUEST", "Server connection", true),
                step("inst-12", "PHOTO", "Photo of the installation", true),
                step("inst-13", "LINK_TRACKED_OBJECT", "Vehicle", true),
                step("inst-14", "BEACON_DIAGNOSIS", "Beacon check", true, BEACON_A, BEACON_B));
        tutorial(store, "tut-removal",
                step("rem-01", "INSTRUCTION", "Power off the device", true),
                step("rem-02", "BOOLEAN", "Removed without damage?", true),
                step("rem-03", "PHOTO", "Photo of the mounting place", true),
                step("rem-04", "TEXT", "Remarks", false),
                step("rem-05", "REQUEST", "Final report to the server", true));
        tutorial(store, "tut-check",
                step("chk-01", "INSTRUCTION", "Check the housing", true),
                step("chk-02", "BEACON_DIAGNOSIS", "Beacon check", true, BEACON_A),
                step("chk-03", "DOUBLE", "Battery voltage in V", true),
                step("chk-04", "ENUM", "Overall condition", true, "Good", "Worn", "Damaged"),
                step("chk-05", "UNKNOWN", "Customer signature", false));
        tutorial(store, "tut-gw-install",
                step("gwi-01", "INSTRUCTION", "Safety instructions", true),
                step("gwi-02", "SCAN", "Scan the gateway label", true),
                step("gwi-03", "REQUEST", "Server connection", true),
                step("gwi-04", "PHOTO", "Photo of the installation", true),
                step("gwi-05", "LINK_TRACKED_OBJECT", "Vehicle", true));

        Date published = new Date(now - 400 * DAY);
        TutorialInfo install = new TutorialInfo("Installation v3", "tut-install", true, published, "INSTALLATION", 3);
        TutorialInfo removal = new TutorialInfo("Removal v2", "tut-removal", true, published, "REMOVAL", 2);
        TutorialInfo check = new TutorialInfo("Yearly check v1", "tut-check", true, published, "OTHER", 1);
        TutorialInfo gatewayInstall = new TutorialInfo("Gateway installation v1", "tut-gw-install", true, published, "INSTALLATION", 1);
        Product tracker = new Product("prod-t1", false, "T1-100", true, "Tracker T1",
                new DocumentVersion(null, null, "doc-t1-3", "f-img-t1", "tracker-t1.png", true, "f-manual-t1",
                        "tracker-t1-manual.pdf", "Disconnect the vehicle battery before mounting."),
                List.of(install, removal, check));
        Product gateway = new Product("prod-g2", false, "G2-200", true, "Gateway G2",
                new DocumentVersion(null, null, "doc-g2-1", "f-img-g2", "gateway-g2.png", true, "f-manual-g2",
                        "gateway-g2-manual.pdf", null),
                List.of(gatewayInstall, removal));
        List<PropertyDefinition> ou1Properties = List.of(plate1, vin1);
        device(store, "dev-1001", tracker, "Tracker T1 #0001", "ON_STOCK", "ACTIVE", "ACTIVE", true, "ou-1", ou1Properties,
                "QR-T1-0001", "356938035643809", "T1-0001", now);
        device(store, "dev-1002", tracker, "Tracker T1 #0002", "INSTALLED", "SUSPENDED", "SUSPENDED", false, "ou-1", ou1Properties,
                "QR-T1-0002", "356938035643817", "T1-0002", now);
        device(store, "dev-1003", gateway, "Gateway G2 #0001", "REMOVAL_PENDING", "ESTABLISHED", "TEST", true, "ou-2", List.of(plate2),
                "QR-G2-0001", "358240051111110", "G2-0001", now);
        device(store, "dev-1004", gateway, "Gateway G2 #0002", "NEW", "UNKNOWN", null, true, "ou-2", List.of(plate2),
                "QR-G2-0002", "358240051111128", "G2-0002", now);

        report(store, "r-1001", "dev-1001", "tut-install", me, "IN_PROGRESS", 5, null, now - 2 * DAY);
        report(store, "r-1002", "dev-1001", "tut-check", me, "SUBMITTED", 99, null, now - 5 * DAY);
        report(store, "r-1003", "dev-1003", "tut-gw-install", me, "ACCEPTED", 99, examiner, now - 30 * DAY);
        report(store, "r-1004", "dev-1001", "tut-removal", me, "REJECTED", 99, examiner, now - 12 * DAY);
        report(store, "r-1005", "dev-1004", "tut-gw-install", me, "CANCELLED", 2, null, now - 20 * DAY);
        report(store, "r-1006", "dev-1002", "tut-install", max, "ACCEPTED", 99, examiner, now - 60 * DAY);
        report(store, "r-1007", "dev-1002", "tut-removal", max, "IN_PROGRESS", 3, null, now - DAY);
        report(store, "r-1008", "dev-1003", "tut-removal", lena, "SUBMITTED", 99, null, now - 3 * DAY);
        report(store, "r-1009", "dev-1002", "tut-check", lena, "REJECTED", 99, examiner, now - 8 * DAY);
        report(store, "r-1010", "dev-1004", "tut-removal", max, "CANCELLED", 1, null, now - 15 * DAY);
    }

    private static Step step(String id, String type, String name, boolean mandatory, String... values) {
        Step step = new Step();
        step.tutorialStepId = id;
        step.type = type;
        step.name = name;
        step.description = name + " (" + type.toLowerCase(Locale.ROOT).replace('_', ' ') + " step)";
        step.fillingInformation.mandatory = mandatory;
        step.fillingInformation.availableValues = values.length == 0 ? null : List.of(values);
        return step;
    }

    private static void tutorial(Store store, String id, Step... steps) {
        store.tutorialSteps.put(id, List.of(steps));
    }

    private static void trackedObject(Store store, String id, String name, String ouId, String imageId, boolean enabled,
                                      PropertyDefinition first, String firstValue, PropertyDefinition second, String secondValue) {
        List<TrackedObjectProperty> properties = new ArrayList<>();
        properties.add(new TrackedObjectProperty(first, id + "-p1", firstValue));
        if (second != null) properties.add(new TrackedObjectProperty(second, id + "-p2", secondValue));
        String imageName = imageId == null ? null : store.files.get(imageId).name();
        store.trackedObjects.put(id, new TrackedObject(imageId, imageName, enabled, name, ouId, id, properties));
    }

    private static void device(Store store, String id, Product product, String name, String state, String contractState,
                               String connectionState, boolean allowCreation, String ouId, List<PropertyDefinition> properties,
                               String qrCode, String imei, String serial, long now) {
        String ouName = store.organisationalUnits.get(ouId).name(), number = id.substring(4);
        List<SelectorValue> selectors = List.of(
                new SelectorValue(false, new Selector("QR code", ouId, ouName, "sel-qr-" + ouId, "QR_CODE"), qrCode),
                new SelectorValue(false, new Selector("IMEI", ouId, ouName, "sel-imei-" + ouId, "IMEI"), imei),
                new SelectorValue(true, new Selector("Serial number", ouId, ouName, "sel-sn-" + ouId, "SERIAL_NO"), serial));
        Connection connection = connectionState == null ? null : new Connection(new Provider("prov-1", "Telco One"), List.of(
                new ConnectionParam("ICCID", "894910000000000" + number), new ConnectionParam("IMSI", "26201000000" + number),
                new ConnectionParam("MSISDN", "+4915100000" + number), new ConnectionParam("TARIFF", "IoT S")),
                "con-" + number, connectionState);
        Contract contract = new Contract("ct-" + number, contractState, new Date(now - 200 * DAY), new Date(now + 165 * DAY));
        store.devices.put(id, new Device(id, product, name, contract, state, "fw-" + product.articleNumber(), selectors, connection,
                allowCreation, ouId, "2.4." + number.charAt(3), properties));
    }

    /** A report with its first `filled` steps answered through the server's own step logic, then given its status. */
    private static void report(Store store, String id, String deviceId, String tutorialId, User reporter, String status,
                               int filled, User examiner, long created) {
        Report report = store.open(id, deviceId, tutorialId, reporter, new Date(created));
        for (Step step : report.steps.subList(0, Math.min(filled, report.steps.size()))) {
            if (step.type.equals("REQUEST")) store.finishDiagnosis(report, step);
            else store.fill(report, step, sample(store, report, step));
        }
        if (examiner != null) {
            report.examiner = examiner;
            report.examinerId = examiner.id();
            report.steps.forEach(step -> step.acceptedByExaminer = true);
        }
        if (status.equals("REJECTED")) {
            Step rejected = report.steps.get(report.steps.size() / 2);
            rejected.acceptedByExaminer = false;
            rejected.examinerComment = "Please check this answer again.";
        }
        report.status = status;
        report.statusChanged = new Date(created + DAY / 4);
    }

    /** What a technician would send for the step (a StepEntry). */
    private static JsonObject sample(Store store, Report report, Step step) {
        JsonObject entry = new JsonObject();
        entry.addProperty("stepId", step.tutorialStepId);
        List<String> options = step.fillingInformation.availableValues;
        switch (step.type) {
            case "INSTRUCTION" -> { }
            case "SCAN" -> entry.addProperty("value", report.mainDeviceIdentifier);
            case "BOOLEAN" -> entry.addProperty("value", "true");
            case "LONG" -> entry.addProperty("value", "120");
            case "DOUBLE" -> entry.addProperty("value", "12.6");
            case "DATE" -> entry.addProperty("value", new SimpleDateFormat(BackendStub.DATE_FORMAT, Locale.ROOT).format(report.createdTs));
            case "ENUM" -> entry.addProperty("value", options.get(0));
            case "SET" -> entry.add("values", new Gson().toJsonTree(options.subList(0, 2)));
            case "PHOTO" -> entry.add("photoInfoList", JsonParser.parseString("[{\"id\":\"f-photo-sample\"}]"));
            case "LINK_TRACKED_OBJECT" -> entry.addProperty("value", store.trackedObjects.values().stream()
                    .filter(t -> t.ouId().equals(report.organisationalUnitId)).findFirst().orElseThrow().name());
            case "BEACON_DIAGNOSIS" -> entry.add("value", JsonParser.parseString("{\"uuid\":\"" + options.get(0)
                    + "\",\"major\":\"1\",\"minor\":\"7\",\"macAddress\":\"C4:7C:8D:6A:00:01\",\"rssi\":-61}"));
            default -> entry.addProperty("value", "Done");
        }
        return entry;
    }

    /** A 640x480 PNG: a solid background with one lighter disc. */
    static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, 640, 480);
        graphics.setColor(new Color(rgb).brighter().brighter());
        graphics.fillOval(220, 140, 200, 200);
        graphics.dispose();
        return png(image);
    }

    static byte[] png(BufferedImage image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** A one-page PDF with a title and lines of Helvetica text. */
    static byte[] pdf(String title, String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 72 740 Td (" + title + ") Tj /F1 12 Tf");
        for (String line : lines) text.append(" 0 -24 Td (").append(line).append(") Tj");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
