import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Build step (run by pom.xml, not part of the app): rewrites the android.support references of
 * pre-AndroidX AARs to AndroidX with jetifier-processor's default mapping.
 * Usage: java -cp JETIFIER_CLASSPATH Jetify.java IN_DIR OUT_DIR (each IN_DIR/X.aar -> OUT_DIR/X.aar).
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> mappings = new HashSet<>();
        for (File aar : new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"))) {
            mappings.add(new FileMapping(aar, new File(args[1], aar.getName())));
        }
        // not reversed, no support-library rewrite, package fallback for unmapped types, no
        // ambiguous packages, signatures kept, no data binding
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        // unmodified libraries are copied too; libraries that already use AndroidX are processed as well
        processor.transform2(mappings, true, false);
    }
}
