// Stand-in for the unserved SearchBox library (com.wyt.searchbox): told the keyword the user
// searched for.
package com.wyt.searchbox.custom;

public interface IOnSearchClickListener {
    void OnSearchClick(String keyword);
}
