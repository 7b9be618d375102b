package me.tallaro.qiye.secretaries.app.event;

/**
 * Event carrying an article id and that article's new collected state.
 */
public class MasterArticleCollectEvent {
    private long id;
    private Boolean isCollect;

    public MasterArticleCollectEvent(long id, Boolean isCollect) {
        this.id = id;
        this.isCollect = isCollect;
    }
}
