/*
 * Declares model calls for help-center search: loading settings and searching articles, each
 * passing its result to a callback instead of returning it.
 */
package zendesk.support.guide;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

import zendesk.support.HelpCenterSettings;
import zendesk.support.SearchArticle;

public interface HelpCenterMvp$Model {

    void getSettings(ZendeskCallback<HelpCenterSettings> callback);

    /**
     * Takes category, section and label scopes with the query text; found articles go to the final
     * callback.
     */
    void search(List<Long> categoryIds, List<Long> sectionIds, String query, String[] labels, ZendeskCallback<List<SearchArticle>> transformer);
}
