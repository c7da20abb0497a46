package zendesk.support.guide;

import callback.Transformer;

import java.util.List;

import zendesk.support.HelpCenterSettings;
import zendesk.support.SearchArticle;

public interface HelpCenterMvp$Model {

    void getSettings(Transformer<HelpCenterSettings> callback);

    /**
     * Matches for query reach the caller through the transformer, since this method returns
     * nothing.
     */
    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labels, Transformer<List<SearchArticle>> transformer);
}
