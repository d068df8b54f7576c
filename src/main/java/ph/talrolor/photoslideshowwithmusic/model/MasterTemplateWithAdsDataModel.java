package ph.talrolor.photoslideshowwithmusic.model;

/** A row of the theme catalogue: a theme ("data") or an ad slot. */
public class MasterTemplateWithAdsDataModel {
    public final String type;
    public final TemplateDataModel ml;

    public MasterTemplateWithAdsDataModel(String type, TemplateDataModel ml) {
        this.type = type;
        this.ml = ml;
    }
}
