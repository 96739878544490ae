/*
 * Declares the single method through which an ArticleReadFragment receives its injected members.
 */
package iq.alkafeel.smartschools.ui.general.article;

public interface ArticleReadFragment_GeneratedInjector {
  void injectArticleReadFragment(ArticleReadFragment articleReadFragment);
}
