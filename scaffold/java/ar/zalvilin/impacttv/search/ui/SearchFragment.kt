package ar.zalvilin.impacttv.search.ui

import androidx.fragment.app.Fragment

/**
 * BUILD SCAFFOLD, not part of the app: stands for the search screen (src/main's SearchFragment
 * pieces, out of the build) that AppNavigator.openSearch opens; it shows nothing. Delete this file
 * when the real class joins the build.
 */
class SearchFragment : Fragment()
