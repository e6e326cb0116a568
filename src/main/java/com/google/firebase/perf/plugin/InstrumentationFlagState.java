package com.google.firebase.perf.plugin;

import com.android.build.gradle.AppExtension;
import com.android.build.gradle.api.ApplicationVariant;
import com.android.build.gradle.internal.dsl.BuildType;
import com.android.builder.model.ProductFlavor;
import com.google.common.base.Ascii;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.gradle.api.Project;
import org.slf4j.Logger;

/**
 * {@link Serializable} holder of the Firebase Performance instrumentation flag state for each
 * variant.
 */
public final class InstrumentationFlagState implements Serializable {

    /**
     * Logger used to emit relevant information.
     */
    private static final Logger logger = FirebasePerfPlugin.getLogger();
    /**
     * Default value of instrumentation.
     */
    private static final boolean INSTRUMENTATION_ENABLED_DEFAULT = true;

    /**
     * Project property key for instrumentation flag.
     */
    static final String INSTRUMENTATION_PROJECT_PROPERTY_KEY =
            "firebasePerformanceInstrumentationEnabled";

    /**
     * Mapping of variant names to the corresponding instrumentation enabled (true | false) state.
     */
    private final Map<String, Boolean> variantToInstrumentationEnabledMap = new HashMap<>();

    private final transient AppExtension androidExt;
    private final transient Optional<Boolean> parsedProjectPropertyValue;
    private final Boolean projectPropertyValue;

    public InstrumentationFlagState(Project project) {
        androidExt = project.getExtensions().getByType(AppExtension.class);
        parsedProjectPropertyValue = fetchProjectPropertyValue(project);
        projectPropertyValue = parsedProjectPropertyValue.orElse(null);
        androidExt.getApplicationVariants().all(this::updateInstrumentationEnabledFor);
    }

    /**
     * Returns {@link Optional#empty()} or value defined against the
     * {@value INSTRUMENTATION_PROJECT_PROPERTY_KEY} in project's {@code gradle.properties} file.
     */
    private static Optional<Boolean> fetchProjectPropertyValue(Project project) {
        if (project.hasProperty(INSTRUMENTATION_PROJECT_PROPERTY_KEY)
                && project.property(INSTRUMENTATION_PROJECT_PROPERTY_KEY) != null) {
            final String extractedValue =
                    Objects.requireNonNull(project.property(INSTRUMENTATION_PROJECT_PROPERTY_KEY)).toString();
            Optional<Boolean> parsedValue = parseBoolean(extractedValue);
            if (!parsedValue.isPresent()) {
                throw new IllegalStateException(String.format(
                        "Could not get unknown value '%s' for the project property '%s' defined in the"
                                + " 'gradle.properties' file. Correct format is either '%s=false' or '%s=true'.",
                        extractedValue, INSTRUMENTATION_PROJECT_PROPERTY_KEY,
                        INSTRUMENTATION_PROJECT_PROPERTY_KEY, INSTRUMENTATION_PROJECT_PROPERTY_KEY));
            }
            return parsedValue;
        }
        return Optional.empty();
    }

    private static Optional<Boolean> parseBoolean(String value) {
        if (value == null
                || !(Ascii.equalsIgnoreCase(value, "true") || (Ascii.equalsIgnoreCase(value, "false")))) {
            return Optional.empty();
        }
        return Optional.of(Boolean.parseBoolean(value));
    }

    private void updateInstrumentationEnabledFor(ApplicationVariant variant) {
        final String variantName = variant.getName();
        // Collect flavor names rather than the flavor objects themselves.
        final List<String> flavorNames = new ArrayList<>();
        for (ProductFlavor flavor : variant.getProductFlavors()) {
            flavorNames.add(flavor.getName());
        }
        final boolean isInstrumentationEnabledForVariant = instrumentationEnabledFor(
                variantName,
                variant.getBuildType().getName(),
                flavorNames);
        variantToInstrumentationEnabledMap.put(variantName, isInstrumentationEnabledForVariant);
    }

    private boolean instrumentationEnabledFor(
            String variant,
            String buildType,
            List<String> flavorNames) {
        if (parsedProjectPropertyValue.isPresent()) {
            logger.info(
                    String.format(
                            "Firebase Performance Instrumentation is %s per the Project Property specified"
                                    + " in the 'gradle.properties' file.",
                            parsedProjectPropertyValue.get() ? "enabled" : "disabled"));
            return parsedProjectPropertyValue.get();
        }
        // If there is no valid value defined in the project property, then
        // the following priority applies:
        // 1. Build Type Extension
        // 2. Product Flavors Extension
        // 3. Default
        final Optional<Boolean> buildTypeExtensionValue = getBuildTypeExtensionValue(buildType);
        if (buildTypeExtensionValue.isPresent()) {
            logger.info(
                    String.format(
                            "Firebase Performance Instrumentation is %s for %s variant per the Extension"
                                    + " Property specified (for buildType=%s) in the 'build.gradle' file.",
                            buildTypeExtensionValue.get() ? "enabled" : "disabled", variant, buildType));
            return buildTypeExtensionValue.get();
        }
        // Iterate over flavors to get value from Extension
        for (String flavorName : flavorNames) {
            final Optional<Boolean> flavorExtensionValue = getProductFlavorExtensionValue(flavorName);
            if (flavorExtensionValue.isPresent()) {
                logger.info(
                        String.format(
                                "Firebase Performance Instrumentation is %s for %s variant per the Extension"
                                        + " Property specified (for flavors=%s) in the 'build.gradle' file.",
                                flavorExtensionValue.get() ? "enabled" : "disabled", variant, flavorNames));
                return flavorExtensionValue.get();
            }
        }
        // Finally, if project property value is not present and all fetched extension property
        // values are missing, instrumentation is enabled by default.
        logger.info(
                String.format(
                        "Firebase Performance Instrumentation is %s by default for %s variant.",
                        "enabled", variant));
        return INSTRUMENTATION_ENABLED_DEFAULT;
    }

    private Optional<Boolean> getBuildTypeExtensionValue(String buildTypeName) {
        final BuildType buildType = androidExt.getBuildTypes().getByName(buildTypeName);
        final FirebasePerfExtension extension =
                buildType.getExtensions().getByType(FirebasePerfExtension.class);
        return extension != null ? extension.isInstrumentationEnabled() : Optional.empty();
    }

    private Optional<Boolean> getProductFlavorExtensionValue(String flavorName) {
        final com.android.build.gradle.internal.dsl.ProductFlavor flavor =
                androidExt.getProductFlavors().getByName(flavorName);
        final FirebasePerfExtension extension =
                flavor.getExtensions().getByType(FirebasePerfExtension.class);
        return extension != null ? extension.isInstrumentationEnabled() : Optional.empty();
    }

    /**
     * Returns value defined against the {@value INSTRUMENTATION_PROJECT_PROPERTY_KEY}
     * in project's {@code gradle.properties} file.
     */
    public Optional<Boolean> getProjectPropertyValue() {
        return Optional.ofNullable(this.projectPropertyValue);
    }

    /**
     * Returns {@code true} if Firebase Performance Instrumentation is enabled for variant.
     *
     * @param variant name for which enabled state needs to be fetched.
     */
    public boolean isEnabledFor(String variant) {
        return variantToInstrumentationEnabledMap.getOrDefault(
                variant, INSTRUMENTATION_ENABLED_DEFAULT);
    }

    /**
     * Returns {@code true} if Firebase Performance Instrumentation is enabled for given parameters,
     * in the pre-defined instrumentation flag priority.
     *
     * <p>Instrumentation flag gets resolved in the following priority order:
     *
     * <ol>
     *   <li>Project property ({@value INSTRUMENTATION_PROJECT_PROPERTY_KEY}, defined in {@code
     *       gradle.properties} of project)
     *   <li>Extension property 'instrumentationEnabled' (defined in {@code android} block of {@code
     *       build.gradle} of project). Priority order of resolving value:
     *       <ol>
     *         <li>Build Type
     *         <li>Product Flavors
     *       </ol>
     *   <li>Default instrumentation state (i.e. {@code true}).
     * </ol>
     *
     * @param variantName to get instrumentation flag value for.
     * @param buildType corresponding to variant name.
     * @param flavorNames corresponding to variant name.
     * @return Return value against above mentioned order of priority.
     */
    public boolean isEnabledFor(
            String variantName,
            String buildType,
            List<String> flavorNames) {
        return instrumentationEnabledFor(variantName, buildType, flavorNames);
    }

    /**
     * Returns a {@link Map} of variant name to the instrumentation flag state as a boolean.
     */
    public Map<String, Boolean> getVariantToInstrumentationEnabledMap() {
        return variantToInstrumentationEnabledMap;
    }
}
