<?xml version="1.0" encoding="UTF-8"?>
<!--
  Common part of the report transforms, included by apacheXform, iisXform, systemXform and
  websphereXform, which set $metrics (" name name ... "). The parameter $stats names the
  statistics to add (" AVG MIN MAX "). Every column is copied but the statistics columns of the
  metrics; for each metric, one-cell columns stats-avg-, stats-min- and stats-max-<metric>
  follow, stamped with the time of the first cell they are taken from. They are taken over the
  numeric cells of the metric's column or, where there is none (the daily reports that weekly
  and monthly ones are made of), over those of the same statistics column: AVG the mean of the
  averages, MIN the least minimum, MAX the greatest maximum.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" indent="no"/>
  <xsl:param name="stats" select="' AVG MIN MAX '"/>
  <xsl:key name="column" match="column" use="@id"/>

  <xsl:template match="/queryresults">
    <queryresults id="{@id}">
      <xsl:copy-of select="column[not(starts-with(@id, 'stats-') and contains($metrics, concat(' ', substring-after(substring-after(@id, 'stats-'), '-'), ' ')))]"/>
      <xsl:for-each select="column[contains($metrics, concat(' ', @id, ' '))
          or contains($metrics, concat(' ', substring-after(@id, 'stats-avg-'), ' ')) and not(key('column', substring-after(@id, 'stats-avg-')))]">
        <!-- the metric of its own column or of its stats-avg- column -->
        <xsl:variable name="metric" select="substring(@id, 10 * starts-with(@id, 'stats-avg-') + 1)"/>
        <xsl:variable name="values" select="key('column', $metric)/cell[number(.) = number(.)]"/>
        <xsl:variable name="averages" select="$values | key('column', concat('stats-avg-', $metric))/cell[number(.) = number(.)][not($values)]"/>
        <xsl:variable name="minimums" select="$values | key('column', concat('stats-min-', $metric))/cell[number(.) = number(.)][not($values)]"/>
        <xsl:variable name="maximums" select="$values | key('column', concat('stats-max-', $metric))/cell[number(.) = number(.)][not($values)]"/>
        <xsl:if test="$averages | $minimums | $maximums">
          <xsl:if test="contains($stats, ' AVG ')">
            <xsl:call-template name="stat">
              <xsl:with-param name="name" select="concat('stats-avg-', $metric)"/>
              <xsl:with-param name="timestamp" select="$averages[1]/@timestamp"/>
              <xsl:with-param name="value" select="sum($averages) div count($averages)"/>
            </xsl:call-template>
          </xsl:if>
          <xsl:if test="contains($stats, ' MIN ')">
            <xsl:call-template name="stat">
              <xsl:with-param name="name" select="concat('stats-min-', $metric)"/>
              <xsl:with-param name="timestamp" select="$minimums[1]/@timestamp"/>
              <xsl:with-param name="value">
                <xsl:for-each select="$minimums">
                  <xsl:sort select="." data-type="number" order="ascending"/>
                  <xsl:if test="position() = 1"><xsl:value-of select="number(.)"/></xsl:if>
                </xsl:for-each>
              </xsl:with-param>
            </xsl:call-template>
          </xsl:if>
          <xsl:if test="contains($stats, ' MAX ')">
            <xsl:call-template name="stat">
              <xsl:with-param name="name" select="concat('stats-max-', $metric)"/>
              <xsl:with-param name="timestamp" select="$maximums[1]/@timestamp"/>
              <xsl:with-param name="value">
                <xsl:for-each select="$maximums">
                  <xsl:sort select="." data-type="number" order="descending"/>
                  <xsl:if test="position() = 1"><xsl:value-of select="number(.)"/></xsl:if>
                </xsl:for-each>
              </xsl:with-param>
            </xsl:call-template>
          </xsl:if>
        </xsl:if>
      </xsl:for-each>
    </queryresults>
  </xsl:template>

  <xsl:template name="stat">
    <xsl:param name="name"/>
    <xsl:param name="timestamp"/>
    <xsl:param name="value"/>
    <column id="{$name}" type="NUMBER" population="1"><cell id="{$name}" timestamp="{$timestamp}"><xsl:value-of select="$value"/></cell></column>
  </xsl:template>
</xsl:stylesheet>
