/*
 * Declares the single method through which an ArticlesFragment receives its injected members.
 */
package iq.alkafeel.smartschools.ui.general.article;

public interface ArticlesFragment_GeneratedInjector {
  void injectArticlesFragment(ArticlesFragment articlesFragment);
}
