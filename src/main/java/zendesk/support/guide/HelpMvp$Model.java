/*
 * Declares model calls for browsing help content: articles of one section, or help items across
 * given categories and sections, each delivered through a callback.
 */
package zendesk.support.guide;

import com.zendesk.service.ZendeskCallback;

import java.util.List;

import zendesk.support.ArticleItem;
import zendesk.support.HelpItem;
import zendesk.support.SectionItem;

public interface HelpMvp$Model {

    void getArticlesForSection(SectionItem section, String[] labels, ZendeskCallback<List<ArticleItem>> callback);

    /**
     * Unlike the section lookup, this yields general help items rather than articles only.
     */
    void getArticles(List<Long> categoryIds, List<Long> sectionIds, String[] labels, ZendeskCallback<List<HelpItem>> transformer);
}
