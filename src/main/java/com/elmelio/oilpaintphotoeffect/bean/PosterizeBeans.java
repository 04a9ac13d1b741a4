/*
 * Carries one mask entry as plain strings, with no parsing or checks. Each setter stores the text
 * as given and each getter returns it unchanged, so whoever reads a Value or Opacity must turn it
 * into a number. A field that is never set stays null, and the effect screen test shows that a
 * bean holding only a name yields a layer with the photo unfiltered. Names need not be unique:
 * appending a second entry named "mask1" adds a layer rather than replacing one.
 */
package com.elmelio.oilpaintphotoeffect.bean;

/**
 * One entry of a pip's "Masks" array in def.json: the mask's name and, per effect, its Status
 * ("ON" turns it on), Value, Opacity and DefaultFile (the overlay asset), all as the JSON strings.
 */
public class PosterizeBeans {
    /**
     * Blur is the only non-blend effect with all three of Status, Value and Opacity; pixelation
     * and posterize keep a Status and a Value, and the plain colour effects keep a Status alone.
     */
    private String blurStatus;
    /**
     * A number kept as JSON text, so a caller that parses it with Integer.parseInt gets a
     * NumberFormatException on text that is not numeric.
     */
    private String blurValue;
    /**
     * This opacity belongs to the blur step only; each blend's opacity has its own field below.
     */
    private String blurOpacity;
    /**
     * Pixelation stores a Value but no Opacity, so there is no per-mask opacity for it.
     */
    private String pixelationStatus;
    private String pixelationValue;
    /**
     * Sepia, grayscale, monochrome and sketch are bare switches: only a Status is kept, with no
     * strength or file.
     */
    private String sepiaStatus;
    private String grayscaleStatus;
    private String monochromeStatus;
    private String sketchStatus;
    /**
     * Public, unlike every other field, so it can be read without a getter; the shipped def.json
     * holds names such as "mask1".
     */
    public String MaskName;
    /**
     * The effect screen test checks that the posterized layer has every channel a multiple of 85,
     * that is 0, 85, 170 or 255.
     */
    private String posterizeStatus;
    private String posterizeValue;
    /**
     * Curve pairs its Status with a DefaultFile and, unlike the blends, has no Opacity.
     */
    private String curveStatus;
    private String curveDefaultFile;
    /**
     * From here to the end each blend is a triple of Status, Opacity and DefaultFile, each set on
     * its own, so an entry may hold ON with its file still null, or an Opacity with no Status.
     */
    private String blendDifferenceStatus;
    /**
     * Like every opacity here, this is text that is not range-checked when it is set.
     */
    private String blendDifferenceOpacity;
    /**
     * An asset name, not a bitmap: decoding the file is left to whoever reads the bean.
     */
    private String blendDifferenceDefaultFile;
    private String blendColorBurnStatus;
    private String blendColorBurnOpacity;
    private String blendColorBurnDefaultFile;
    private String blendDodgeStatus;
    private String blendDodgeOpacity;
    private String blendDodgeDefaultFile;
    private String blendDarkenStatus;
    private String blendDarkenOpacity;
    private String blendDarkenDefaultFile;
    private String blendDisolveStatus;
    private String blendDisolveOpacity;
    private String blendDisolveDefaultFile;
    private String blendExclusionStatus;
    private String blendExclusionOpacity;
    private String blendExclusionDefaultFile;
    private String blendHeardLightStatus;
    private String blendHeardLightOpacity;
    private String blendHeardLightDefaultFile;
    private String blendLightenStatus;
    private String blendLightenOpacity;
    private String blendLightenDefaultFile;
    private String blendAddStatus;
    private String blendAddOpacity;
    private String blendAddDefaultFile;
    private String blendDivideStatus;
    private String blendDivideOpacity;
    private String blendDivideDefaultFile;
    private String blendMultiplyStatus;
    private String blendMultiplyOpacity;
    private String blendMultiplyDefaultFile;
    private String blendOverlayStatus;
    private String blendOverlayOpacity;
    private String blendOverlayDefaultFile;
    private String blendScreenStatus;
    private String blendScreenOpacity;
    private String blendScreenDefaultFile;
    private String blendAlphaStatus;
    private String blendAlphaOpacity;
    private String blendAlphaDefaultFile;
    private String blendColorStatus;
    private String blendColorOpacity;
    private String blendColorDefaultFile;
    private String blendHueStatus;
    private String blendHueOpacity;
    private String blendHueDefaultFile;
    private String blendSaturationStatus;
    private String blendSaturationOpacity;
    private String blendSaturationDefaultFile;
    private String blendLuminosityStatus;
    private String blendLuminosityOpacity;
    private String blendLuminosityDefaultFile;
    private String blendLinearBurnStatus;
    private String blendLinearBurnOpacity;
    private String blendLinearBurnDefaultFile;
    private String blendSoftLightStatus;
    private String blendSoftLightOpacity;
    private String blendSoftLightDefaultFile;
    /**
     * Subtract is the last blend; the accessors below follow the field order, with a getter placed
     * before its setter wherever both exist.
     */
    private String blendSubtractStatus;
    private String blendSubtractOpacity;
    private String blendSubtractDefaultFile;

    /**
     * Null when the entry had no blur status, and a null status leaves the layer unfiltered.
     */
    public String getBlurStatus() {
        return blurStatus;
    }

    /**
     * Stores the reference as given, with no trimming, so " ON" with a space is a different string
     * from "ON".
     */
    public void setBlurStatus(String blurStatus) {
        this.blurStatus = blurStatus;
    }

    /**
     * A null result means the JSON had no blur value.
     */
    public String getBlurValue() {
        return blurValue;
    }

    public void setBlurValue(String blurValue) {
        this.blurValue = blurValue;
    }

    public String getBlurOpacity() {
        return blurOpacity;
    }

    public void setBlurOpacity(String blurOpacity) {
        this.blurOpacity = blurOpacity;
    }

    public String getPixelationStatus() {
        return pixelationStatus;
    }

    public void setPixelationStatus(String pixelationStatus) {
        this.pixelationStatus = pixelationStatus;
    }

    public String getPixelationValue() {
        return pixelationValue;
    }

    public void setPixelationValue(String pixelationValue) {
        this.pixelationValue = pixelationValue;
    }

    /**
     * Null for an entry without this key, so "ON".equals(getSepiaStatus()) is the comparison that
     * cannot throw.
     */
    public String getSepiaStatus() {
        return sepiaStatus;
    }

    public void setSepiaStatus(String sepiaStatus) {
        this.sepiaStatus = sepiaStatus;
    }

    public String getGrayscaleStatus() {
        return grayscaleStatus;
    }

    public void setGrayscaleStatus(String grayscaleStatus) {
        this.grayscaleStatus = grayscaleStatus;
    }

    /**
     * Like sepia and grayscale, monochrome holds a Status alone.
     */
    public void setMonochromeStatus(String monochromeStatus) {
        this.monochromeStatus = monochromeStatus;
    }

    public String getSketchStatus() {
        return sketchStatus;
    }

    public void setSketchStatus(String sketchStatus) {
        this.sketchStatus = sketchStatus;
    }

    /**
     * The only method that writes MaskName; readers use the public field directly.
     */
    public void setMaskName(String MaskName) {
        this.MaskName = MaskName;
    }

    public String getPosterizeStatus() {
        return posterizeStatus;
    }

    public void setPosterizeStatus(String posterizeStatus) {
        this.posterizeStatus = posterizeStatus;
    }

    /**
     * Returned as text; a caller that needs a number must parse it first.
     */
    public String getPosterizeValue() {
        return posterizeValue;
    }

    public void setPosterizeValue(String posterizeValue) {
        this.posterizeValue = posterizeValue;
    }

    /**
     * Curve's status and file are written only through these two setters.
     */
    public void setCurveStatus(String curveStatus) {
        this.curveStatus = curveStatus;
    }

    public void setCurveDefaultFile(String curveDefaultFile) {
        this.curveDefaultFile = curveDefaultFile;
    }

    public String getBlendDifferenceStatus() {
        return blendDifferenceStatus;
    }

    public void setBlendDifferenceStatus(String blendDifferenceStatus) {
        this.blendDifferenceStatus = blendDifferenceStatus;
    }

    public String getBlendDifferenceOpacity() {
        return blendDifferenceOpacity;
    }

    public void setBlendDifferenceOpacity(String blendDifferenceOpacity) {
        this.blendDifferenceOpacity = blendDifferenceOpacity;
    }

    /**
     * May be null even while the status reads ON, since the status and the file are set
     * independently.
     */
    public String getBlendDifferenceDefaultFile() {
        return blendDifferenceDefaultFile;
    }

    public void setBlendDifferenceDefaultFile(String blendDifferenceDefaultFile) {
        this.blendDifferenceDefaultFile = blendDifferenceDefaultFile;
    }

    public String getBlendColorBurnStatus() {
        return blendColorBurnStatus;
    }

    public void setBlendColorBurnStatus(String blendColorBurnStatus) {
        this.blendColorBurnStatus = blendColorBurnStatus;
    }

    public String getBlendColorBurnOpacity() {
        return blendColorBurnOpacity;
    }

    public void setBlendColorBurnOpacity(String blendColorBurnOpacity) {
        this.blendColorBurnOpacity = blendColorBurnOpacity;
    }

    public String getBlendColorBurnDefaultFile() {
        return blendColorBurnDefaultFile;
    }

    public void setBlendColorBurnDefaultFile(String blendColorBurnDefaultFile) {
        this.blendColorBurnDefaultFile = blendColorBurnDefaultFile;
    }

    public String getBlendDodgeStatus() {
        return blendDodgeStatus;
    }

    public void setBlendDodgeStatus(String blendDodgeStatus) {
        this.blendDodgeStatus = blendDodgeStatus;
    }

    public String getBlendDodgeOpacity() {
        return blendDodgeOpacity;
    }

    public void setBlendDodgeOpacity(String blendDodgeOpacity) {
        this.blendDodgeOpacity = blendDodgeOpacity;
    }

    public String getBlendDodgeDefaultFile() {
        return blendDodgeDefaultFile;
    }

    public void setBlendDodgeDefaultFile(String blendDodgeDefaultFile) {
        this.blendDodgeDefaultFile = blendDodgeDefaultFile;
    }

    public String getBlendDarkenStatus() {
        return blendDarkenStatus;
    }

    public void setBlendDarkenStatus(String blendDarkenStatus) {
        this.blendDarkenStatus = blendDarkenStatus;
    }

    public String getBlendDarkenOpacity() {
        return blendDarkenOpacity;
    }

    public void setBlendDarkenOpacity(String blendDarkenOpacity) {
        this.blendDarkenOpacity = blendDarkenOpacity;
    }

    public String getBlendDarkenDefaultFile() {
        return blendDarkenDefaultFile;
    }

    public void setBlendDarkenDefaultFile(String blendDarkenDefaultFile) {
        this.blendDarkenDefaultFile = blendDarkenDefaultFile;
    }

    public String getBlendDisolveStatus() {
        return blendDisolveStatus;
    }

    public void setBlendDisolveStatus(String blendDisolveStatus) {
        this.blendDisolveStatus = blendDisolveStatus;
    }

    public String getBlendDisolveOpacity() {
        return blendDisolveOpacity;
    }

    public void setBlendDisolveOpacity(String blendDisolveOpacity) {
        this.blendDisolveOpacity = blendDisolveOpacity;
    }

    public String getBlendDisolveDefaultFile() {
        return blendDisolveDefaultFile;
    }

    public void setBlendDisolveDefaultFile(String blendDisolveDefaultFile) {
        this.blendDisolveDefaultFile = blendDisolveDefaultFile;
    }

    public String getBlendExclusionStatus() {
        return blendExclusionStatus;
    }

    public void setBlendExclusionStatus(String blendExclusionStatus) {
        this.blendExclusionStatus = blendExclusionStatus;
    }

    public String getBlendExclusionOpacity() {
        return blendExclusionOpacity;
    }

    public void setBlendExclusionOpacity(String blendExclusionOpacity) {
        this.blendExclusionOpacity = blendExclusionOpacity;
    }

    public String getBlendExclusionDefaultFile() {
        return blendExclusionDefaultFile;
    }

    public void setBlendExclusionDefaultFile(String blendExclusionDefaultFile) {
        this.blendExclusionDefaultFile = blendExclusionDefaultFile;
    }

    public String getBlendHeardLightStatus() {
        return blendHeardLightStatus;
    }

    public void setBlendHeardLightStatus(String blendHeardLightStatus) {
        this.blendHeardLightStatus = blendHeardLightStatus;
    }

    public String getBlendHeardLightOpacity() {
        return blendHeardLightOpacity;
    }

    public void setBlendHeardLightOpacity(String blendHeardLightOpacity) {
        this.blendHeardLightOpacity = blendHeardLightOpacity;
    }

    public String getBlendHeardLightDefaultFile() {
        return blendHeardLightDefaultFile;
    }

    public void setBlendHeardLightDefaultFile(String blendHeardLightDefaultFile) {
        this.blendHeardLightDefaultFile = blendHeardLightDefaultFile;
    }

    public String getBlendLightenStatus() {
        return blendLightenStatus;
    }

    public void setBlendLightenStatus(String blendLightenStatus) {
        this.blendLightenStatus = blendLightenStatus;
    }

    public String getBlendLightenOpacity() {
        return blendLightenOpacity;
    }

    public void setBlendLightenOpacity(String blendLightenOpacity) {
        this.blendLightenOpacity = blendLightenOpacity;
    }

    public String getBlendLightenDefaultFile() {
        return blendLightenDefaultFile;
    }

    public void setBlendLightenDefaultFile(String blendLightenDefaultFile) {
        this.blendLightenDefaultFile = blendLightenDefaultFile;
    }

    /**
     * Add, like every blend below, has getters that return exactly what the matching setters last
     * stored.
     */
    public String getBlendAddStatus() {
        return blendAddStatus;
    }

    public void setBlendAddStatus(String blendAddStatus) {
        this.blendAddStatus = blendAddStatus;
    }

    public String getBlendAddOpacity() {
        return blendAddOpacity;
    }

    public void setBlendAddOpacity(String blendAddOpacity) {
        this.blendAddOpacity = blendAddOpacity;
    }

    public String getBlendAddDefaultFile() {
        return blendAddDefaultFile;
    }

    public void setBlendAddDefaultFile(String blendAddDefaultFile) {
        this.blendAddDefaultFile = blendAddDefaultFile;
    }

    public String getBlendDivideStatus() {
        return blendDivideStatus;
    }

    public void setBlendDivideStatus(String blendDivideStatus) {
        this.blendDivideStatus = blendDivideStatus;
    }

    public String getBlendDivideOpacity() {
        return blendDivideOpacity;
    }

    public void setBlendDivideOpacity(String blendDivideOpacity) {
        this.blendDivideOpacity = blendDivideOpacity;
    }

    public String getBlendDivideDefaultFile() {
        return blendDivideDefaultFile;
    }

    public void setBlendDivideDefaultFile(String blendDivideDefaultFile) {
        this.blendDivideDefaultFile = blendDivideDefaultFile;
    }

    public String getBlendMultiplyStatus() {
        return blendMultiplyStatus;
    }

    public void setBlendMultiplyStatus(String blendMultiplyStatus) {
        this.blendMultiplyStatus = blendMultiplyStatus;
    }

    public String getBlendMultiplyOpacity() {
        return blendMultiplyOpacity;
    }

    public void setBlendMultiplyOpacity(String blendMultiplyOpacity) {
        this.blendMultiplyOpacity = blendMultiplyOpacity;
    }

    public String getBlendMultiplyDefaultFile() {
        return blendMultiplyDefaultFile;
    }

    public void setBlendMultiplyDefaultFile(String blendMultiplyDefaultFile) {
        this.blendMultiplyDefaultFile = blendMultiplyDefaultFile;
    }

    public String getBlendOverlayStatus() {
        return blendOverlayStatus;
    }

    public void setBlendOverlayStatus(String blendOverlayStatus) {
        this.blendOverlayStatus = blendOverlayStatus;
    }

    public String getBlendOverlayOpacity() {
        return blendOverlayOpacity;
    }

    public void setBlendOverlayOpacity(String blendOverlayOpacity) {
        this.blendOverlayOpacity = blendOverlayOpacity;
    }

    public String getBlendOverlayDefaultFile() {
        return blendOverlayDefaultFile;
    }

    public void setBlendOverlayDefaultFile(String blendOverlayDefaultFile) {
        this.blendOverlayDefaultFile = blendOverlayDefaultFile;
    }

    public String getBlendScreenStatus() {
        return blendScreenStatus;
    }

    public void setBlendScreenStatus(String blendScreenStatus) {
        this.blendScreenStatus = blendScreenStatus;
    }

    public String getBlendScreenOpacity() {
        return blendScreenOpacity;
    }

    public void setBlendScreenOpacity(String blendScreenOpacity) {
        this.blendScreenOpacity = blendScreenOpacity;
    }

    public String getBlendScreenDefaultFile() {
        return blendScreenDefaultFile;
    }

    public void setBlendScreenDefaultFile(String blendScreenDefaultFile) {
        this.blendScreenDefaultFile = blendScreenDefaultFile;
    }

    /**
     * Alpha's status, opacity and file are written through these three setters.
     */
    public void setBlendAlphaStatus(String blendAlphaStatus) {
        this.blendAlphaStatus = blendAlphaStatus;
    }

    public void setBlendAlphaOpacity(String blendAlphaOpacity) {
        this.blendAlphaOpacity = blendAlphaOpacity;
    }

    public void setBlendAlphaDefaultFile(String blendAlphaDefaultFile) {
        this.blendAlphaDefaultFile = blendAlphaDefaultFile;
    }

    public String getBlendColorStatus() {
        return blendColorStatus;
    }

    public void setBlendColorStatus(String blendColorStatus) {
        this.blendColorStatus = blendColorStatus;
    }

    public String getBlendColorOpacity() {
        return blendColorOpacity;
    }

    public void setBlendColorOpacity(String blendColorOpacity) {
        this.blendColorOpacity = blendColorOpacity;
    }

    public String getBlendColorDefaultFile() {
        return blendColorDefaultFile;
    }

    public void setBlendColorDefaultFile(String blendColorDefaultFile) {
        this.blendColorDefaultFile = blendColorDefaultFile;
    }

    public String getBlendHueStatus() {
        return blendHueStatus;
    }

    public void setBlendHueStatus(String blendHueStatus) {
        this.blendHueStatus = blendHueStatus;
    }

    public String getBlendHueOpacity() {
        return blendHueOpacity;
    }

    public void setBlendHueOpacity(String blendHueOpacity) {
        this.blendHueOpacity = blendHueOpacity;
    }

    public String getBlendHueDefaultFile() {
        return blendHueDefaultFile;
    }

    public void setBlendHueDefaultFile(String blendHueDefaultFile) {
        this.blendHueDefaultFile = blendHueDefaultFile;
    }

    public String getBlendSaturationStatus() {
        return blendSaturationStatus;
    }

    public void setBlendSaturationStatus(String blendSaturationStatus) {
        this.blendSaturationStatus = blendSaturationStatus;
    }

    public String getBlendSaturationOpacity() {
        return blendSaturationOpacity;
    }

    public void setBlendSaturationOpacity(String blendSaturationOpacity) {
        this.blendSaturationOpacity = blendSaturationOpacity;
    }

    public String getBlendSaturationDefaultFile() {
        return blendSaturationDefaultFile;
    }

    public void setBlendSaturationDefaultFile(String blendSaturationDefaultFile) {
        this.blendSaturationDefaultFile = blendSaturationDefaultFile;
    }

    public String getBlendLuminosityStatus() {
        return blendLuminosityStatus;
    }

    public void setBlendLuminosityStatus(String blendLuminosityStatus) {
        this.blendLuminosityStatus = blendLuminosityStatus;
    }

    public String getBlendLuminosityOpacity() {
        return blendLuminosityOpacity;
    }

    public void setBlendLuminosityOpacity(String blendLuminosityOpacity) {
        this.blendLuminosityOpacity = blendLuminosityOpacity;
    }

    public String getBlendLuminosityDefaultFile() {
        return blendLuminosityDefaultFile;
    }

    public void setBlendLuminosityDefaultFile(String blendLuminosityDefaultFile) {
        this.blendLuminosityDefaultFile = blendLuminosityDefaultFile;
    }

    public String getBlendLinearBurnStatus() {
        return blendLinearBurnStatus;
    }

    public void setBlendLinearBurnStatus(String blendLinearBurnStatus) {
        this.blendLinearBurnStatus = blendLinearBurnStatus;
    }

    public String getBlendLinearBurnOpacity() {
        return blendLinearBurnOpacity;
    }

    public void setBlendLinearBurnOpacity(String blendLinearBurnOpacity) {
        this.blendLinearBurnOpacity = blendLinearBurnOpacity;
    }

    /**
     * An asset name passed through untouched; nothing here checks that the file exists.
     */
    public String getBlendLinearBurnDefaultFile() {
        return blendLinearBurnDefaultFile;
    }

    public void setBlendLinearBurnDefaultFile(String blendLinearBurnDefaultFile) {
        this.blendLinearBurnDefaultFile = blendLinearBurnDefaultFile;
    }

    public String getBlendSoftLightStatus() {
        return blendSoftLightStatus;
    }

    public void setBlendSoftLightStatus(String blendSoftLightStatus) {
        this.blendSoftLightStatus = blendSoftLightStatus;
    }

    public String getBlendSoftLightOpacity() {
        return blendSoftLightOpacity;
    }

    public void setBlendSoftLightOpacity(String blendSoftLightOpacity) {
        this.blendSoftLightOpacity = blendSoftLightOpacity;
    }

    public String getBlendSoftLightDefaultFile() {
        return blendSoftLightDefaultFile;
    }

    public void setBlendSoftLightDefaultFile(String blendSoftLightDefaultFile) {
        this.blendSoftLightDefaultFile = blendSoftLightDefaultFile;
    }

    public String getBlendSubtractStatus() {
        return blendSubtractStatus;
    }

    public void setBlendSubtractStatus(String blendSubtractStatus) {
        this.blendSubtractStatus = blendSubtractStatus;
    }

    public String getBlendSubtractOpacity() {
        return blendSubtractOpacity;
    }

    public void setBlendSubtractOpacity(String blendSubtractOpacity) {
        this.blendSubtractOpacity = blendSubtractOpacity;
    }

    public String getBlendSubtractDefaultFile() {
        return blendSubtractDefaultFile;
    }

    /**
     * Nothing in the class checks that the status, opacity and file of one blend agree with each
     * other.
     */
    public void setBlendSubtractDefaultFile(String blendSubtractDefaultFile) {
        this.blendSubtractDefaultFile = blendSubtractDefaultFile;
    }
}
