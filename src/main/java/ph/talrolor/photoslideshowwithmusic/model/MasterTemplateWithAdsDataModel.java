package ph.talrolor.photoslideshowwithmusic.model;

/** A row of the theme catalogue: a theme ("data") or an ad slot. */
public class MasterTemplateWithAdsDataModel {
    public final String type;
    public final TemplateDataModel template;

    public MasterTemplateWithAdsDataModel(String type, TemplateDataModel template) {
        this.type = type;
        this.template = template;
    }
}
