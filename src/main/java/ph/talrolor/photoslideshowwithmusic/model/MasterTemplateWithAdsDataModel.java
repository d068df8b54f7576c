package ph.talrolor.photoslideshowwithmusic.model;

/** A row of the theme grid: type "data" carries a theme in ml. */
public class MasterTemplateWithAdsDataModel {
    public final String type;
    public final TemplateDataModel ml;

    public MasterTemplateWithAdsDataModel(String type, TemplateDataModel ml) {
        this.type = type;
        this.ml = ml;
    }
}
